// Stand-in for datatransport's SQLiteEventStore (transport-runtime), renamed in the app: the format
// its events are stored in, the clock it stamps uploads with, and a function run on its database.
package persistence;

import encoding.EventEncoding;

public class EventStore {
    public static final EventEncoding ENCODING = EventEncoding.of("proto");

    /** A wall clock, in milliseconds. */
    public interface Clock {
        long getTime();
    }

    /** A step run against the store's database. */
    public interface DatabaseFunction<T, U> {
        U apply(T input);
    }

    public final Clock clock;

    public EventStore(Clock clock) {
        this.clock = clock;
    }
}
