// Stand-in for Google datatransport's TransportImpl, renamed in the app's runtime package: a Transport
// for one context (stateMachine) whose events wait in TransportRuntime until they are uploaded.
package runtime;

import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transport;
import com.google.android.datatransport.TransportScheduleCallback;

public final class TransportImpl<T> implements Transport<T> {
    public final StateMachine stateMachine;

    public TransportImpl(StateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    @Override
    public void send(Event<T> event) {
        schedule(event, e -> {});
    }

    @Override
    public void schedule(Event<T> event, TransportScheduleCallback callback) {
        TransportRuntime.getInstance().enqueue(stateMachine.withPriority(event.getPriority()), event);
        callback.onSchedule(null);
    }
}
