// Stand-in for Firebase Messaging's RequestDeduplicator (renamed in the app): token requests in flight,
// by key, so a second caller shares the first one's task; the completed request removes its key.
package messaging;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public final class RequestDeduplicator {
    public final Map<String, Task<?>> pendingRequests = new HashMap<>();
}
