// Stand-in for datatransport's Uploader (renamed in the app), with the one member the first commit
// reads: the event store it uploads from and cleans up.
package scheduling;

import persistence.EventStore;

public final class Uploader {
    public final EventStore eventStore;

    public Uploader(EventStore eventStore) {
        this.eventStore = eventStore;
    }
}
