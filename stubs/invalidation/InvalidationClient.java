// Stand-in for Room's MultiInstanceInvalidationClient (androidx.room), renamed in the app's
// invalidation package: the client that shares table invalidations with the database's other
// instances. It holds the tracker it feeds and its own observer, set when it starts.
package invalidation;

import java.util.Set;
import java.util.function.Consumer;

public class InvalidationClient {
    public final InvalidationTracker tracker;
    public InvalidationTracker.Observer observer;
    /** Receives the tables this instance invalidated, for the other instances. */
    public Consumer<Set<String>> onTablesInvalidated;

    public InvalidationClient(InvalidationTracker tracker) {
        this.tracker = tracker;
    }
}
