// Stand-in for a Firebase callback type (renamed in the app): the SDK only keeps its listeners, so the
// type has no members here.
package support;

public interface Listener {
}
