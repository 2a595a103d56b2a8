// Stand-in for an SDK view's click handler (renamed in the app), reached through MapViewClickListener
// action 1: the view handles its own click.
package handlers;

public interface ClickHandler {
    void handleClick();
}
