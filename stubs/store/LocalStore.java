// Stand-in for datatransport's SQLiteEventStore (transport-runtime) under another renamed name of the
// app: events kept with the time they were stored; cleanUp drops those older than a week and tells
// how many it dropped.
package store;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class LocalStore {
    private static final long MAX_AGE_MS = 7L * 24 * 60 * 60 * 1000;

    /** Stored events by id, with their storing time in milliseconds. */
    public final Map<Long, Long> storedAt = new LinkedHashMap<>();

    public synchronized int cleanUp() {
        long oldest = System.currentTimeMillis() - MAX_AGE_MS;
        int dropped = 0;
        Iterator<Map.Entry<Long, Long>> it = storedAt.entrySet().iterator();
        while (it.hasNext()) {
            if (it.next().getValue() < oldest) {
                it.remove();
                dropped++;
            }
        }
        return dropped;
    }
}
