// Stand-in for Google datatransport's TransportContext, renamed in the app's runtime package: the
// backend events go to, with the priority they are sent at; withPriority gives the same context at
// another priority.
package runtime;

import com.google.android.datatransport.Priority;

import java.util.Objects;

public final class StateMachine {
    public final String backendName;
    public final Priority priority;

    public StateMachine(String backendName, Priority priority) {
        this.backendName = backendName;
        this.priority = priority;
    }

    public StateMachine withPriority(Priority priority) {
        return new StateMachine(backendName, priority);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StateMachine && Objects.equals(backendName, ((StateMachine) other).backendName)
                && priority == ((StateMachine) other).priority;
    }

    @Override
    public int hashCode() {
        return Objects.hash(backendName, priority);
    }
}
