// Stand-in for datatransport's SQLiteEventStore (com.google.android.datatransport.runtime.scheduling
// .persistence, in transport-runtime, whose Function interface is package-private): a function run on
// the store's database, and the count of dropped events per log source and reason.
package com.google.android.datatransport.runtime.scheduling.persistence;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import java.util.HashMap;
import java.util.Map;

public class SQLiteEventStore {
    /** A step run against the store, such as one on its database or on a query's cursor. */
    public interface Function<T, U> {
        U apply(T input);
    }

    /** Dropped event counts, keyed by log source, then by reason. */
    public final Map<String, Map<LogEventDropped.Reason, Long>> droppedEvents = new HashMap<>();

    /**
     * Counts in memory only; the library adds them to its log_event_dropped table.
     */
    public synchronized void recordLogEventDropped(long eventsDroppedCount, LogEventDropped.Reason reason, String logSource) {
        Map<LogEventDropped.Reason, Long> bySource = droppedEvents.get(logSource);
        if (bySource == null) {
            bySource = new HashMap<>();
            droppedEvents.put(logSource, bySource);
        }
        Long count = bySource.get(reason);
        bySource.put(reason, (count == null ? 0L : count) + eventsDroppedCount);
    }
}
