// Stand-in for datatransport's WorkInitializer (transport-runtime) under its shrunk name (w5.m_2): b is
// its event store, whose F() gives the transport contexts that have events waiting, and c its work
// scheduler, whose b(context, attempt) schedules an upload for a context.
package w5;

public final class m_2 {
    public interface EventStore {
        Iterable<q5.m_2> F();
    }

    public interface WorkScheduler {
        void b(q5.m_2 context, int attemptNumber);
    }

    public final EventStore b;
    public final WorkScheduler c;

    public m_2(EventStore b, WorkScheduler c) {
        this.b = b;
        this.c = c;
    }
}
