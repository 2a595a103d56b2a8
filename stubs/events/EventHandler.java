// Stand-in for Firebase components' EventHandler (com.google.firebase.events), renamed in the app's
// events package: a subscriber told each event of its type.
package events;

public interface EventHandler<T> {
    void handle(Event<T> event);
}
