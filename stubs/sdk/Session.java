// Stand-in for the Facebook SDK's AccessToken, renamed in the app's sdk package: the signed-in user's
// token. Nobody signs in to Facebook here, so Companion.getCurrent() gives the current one, if any was
// set. DEFAULT_DATE is the expiry of a token that does not expire.
package sdk;

import java.util.Date;

public final class Session {
    public static final Date DEFAULT_DATE = new Date(Long.MAX_VALUE);
    public static final Companion Companion = new Companion();

    private static volatile Session current;

    public final String token;

    public Session(String token) {
        this.token = token;
    }

    public static final class Companion {
        private Companion() {}

        public Session getCurrent() {
            return current;
        }

        public void setCurrent(Session session) {
            current = session;
        }
    }
}
