// Stand-in for Google datatransport's TransportRuntime, renamed in the app's runtime package: the
// events waiting per context, and workInitiator (its Uploader), whose schedule uploads the events of a
// context. Google's servers cannot be had, so an upload logs how many events it would have sent and
// drops them.
package runtime;

import android.util.Log;

import com.google.android.datatransport.Event;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TransportRuntime {
    private static final TransportRuntime instance = new TransportRuntime();

    final Map<StateMachine, List<Event<?>>> pending = new ConcurrentHashMap<>();
    public final WorkInitiator workInitiator = new WorkInitiator();

    private TransportRuntime() {}

    public static TransportRuntime getInstance() {
        return instance;
    }

    void enqueue(StateMachine context, Event<?> event) {
        pending.computeIfAbsent(context, c -> new CopyOnWriteArrayList<>()).add(event);
    }

    public final class WorkInitiator {
        public void schedule(StateMachine context, int attemptNumber) {
            List<Event<?>> events = pending.remove(context);
            int count = events == null ? 0 : events.size();
            Log.d("TransportRuntime", "Upload attempt " + attemptNumber + " of " + count + " events to "
                    + context.backendName + ": not sent, the backend cannot be reached");
        }
    }
}
