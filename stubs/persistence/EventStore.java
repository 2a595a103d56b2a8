// Stand-in for datatransport's SQLiteEventStore (transport-runtime), renamed in the app, with the
// members the first commit uses: the protobuf encoding, the clock it stamps uploads with, the
// row-mapping function type, an event's metadata pair, and cleanUp, which drops events kept longer
// than the store's seven-day time to live.
package persistence;

import com.google.android.datatransport.Encoding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EventStore {
    public static final Encoding ENCODING = Encoding.of("proto");

    public static final long TTL_MS = 7L * 24 * 60 * 60 * 1000;

    /** A wall clock, in milliseconds. */
    public interface Clock {
        long getTime();
    }

    /** A step run against the store's database. */
    public interface DatabaseFunction<T, U> {
        U apply(T input);
    }

    public static final class Metadata {
        public final String key;
        public final String value;

        public Metadata(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    public final Clock clock;

    /** Times (ms since the epoch) at which the stored events were recorded. */
    public final List<Long> eventTimes = new ArrayList<>();

    public EventStore(Clock clock) {
        this.clock = clock;
    }

    public EventStore() {
        this(System::currentTimeMillis);
    }

    /** Drops the events older than TTL_MS and returns how many went. */
    public synchronized int cleanUp() {
        long oldest = clock.getTime() - TTL_MS;
        int removed = 0;
        for (Iterator<Long> it = eventTimes.iterator(); it.hasNext(); ) {
            if (it.next() < oldest) {
                it.remove();
                removed++;
            }
        }
        return removed;
    }
}
