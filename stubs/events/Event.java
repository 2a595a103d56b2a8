// Stand-in for Firebase components' Event (com.google.firebase.events), renamed in the app's events
// package: something published on the event bus, with its type and payload.
package events;

public final class Event<T> {
    public final Class<T> type;
    public final T payload;

    public Event(Class<T> type, T payload) {
        this.type = type;
        this.payload = payload;
    }
}
