// Stand-in for the retry state of the Facebook SDK's Conversions API gateway
// (AppEventsConversionsAPITransformerWebRequests), renamed in the app's appevents package: events
// whose request failed with one of retryCodes are queued again, unless the code is in excludedCodes,
// and retryCount counts the retries.
package appevents;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventRetryStore {
    public static final List<Integer> retryCodes = Arrays.asList(503, 504, 429);
    public static final List<Integer> excludedCodes = Arrays.asList(400);
    public static int retryCount;

    private static final List<String> pendingEvents = new CopyOnWriteArrayList<>();

    private EventRetryStore() {}

    public static List<String> getPendingEvents() {
        return pendingEvents;
    }
}
