// Stand-in for FCM's Store of pending topic operations (firebase-messaging), renamed in the app.
package topics;

import java.util.ArrayDeque;

public final class TopicStore {
    /**
     * The queue lives only in memory here, unlike FCM's Store, which persists pending operations
     * in SharedPreferences.
     */
    public final ArrayDeque<String> queue = new ArrayDeque<>();
}
