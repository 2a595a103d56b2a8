// Stand-in for Room's MultiInstanceInvalidationClient observer (androidx.room), imported by the app
// under its binary name invalidation.InvalidationClient$ClientObserver: the client's own observer,
// which hands this instance's invalidations on to the client. Invalidations that came from the other
// instances are not sent back to it.
package invalidation;

import java.util.Set;

public class InvalidationClient$ClientObserver extends InvalidationTracker.Observer {
    private final InvalidationClient client;

    public InvalidationClient$ClientObserver(InvalidationClient client, String... tables) {
        super(tables);
        this.client = client;
    }

    @Override
    public void onInvalidated(Set<String> tables) {
        // Room returns here once the client has stopped. This stub passes the tables on
        // regardless.
        if (client.onTablesInvalidated != null) client.onTablesInvalidated.accept(tables);
    }
}
