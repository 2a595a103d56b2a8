// Stand-in for Firebase Analytics' AnalyticsConnector (com.google.firebase.analytics.connector), renamed
// in the app: one listener per origin; registering a second one for an origin gives null.
package analytics;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class Connector {
    public interface Listener {
        void onMessageTriggered(int id, Bundle extras);
    }

    private final Map<String, Listener> listeners = new HashMap<>();

    public synchronized ListenerHandle register(String origin, Listener listener) {
        // Unlike Firebase, any origin string is accepted.
        if (listeners.containsKey(origin)) {
            return null;
        }
        listeners.put(origin, listener);
        return new ListenerHandle(origin);
    }
}
