// Stand-in for a library task body the app's merged runnables run (renamed in the app's work package;
// the Callable behind Play services' Tasks.call): it computes a result or fails with an exception.
package work;

public interface Computation<T> {
    T compute() throws Exception;
}
