package ui.search;

import animation.BaseAnimation;
import callbacks.SingleArgCallback;
import lvo.views.DrawerContent;

public final class DrawerCloseListener implements BaseAnimation.EndListener {

    public final DrawerContent.Controller drawerState;
    public final DrawerContent drawer;


    public DrawerCloseListener(DrawerContent.Controller drawerState, DrawerContent drawer) {
        this.drawerState = drawerState;
        this.drawer = drawer;
    }


    @Override
    public final void onEnd(BaseAnimation animation) {
        DrawerContent.Controller controller = this.drawerState;
        DrawerContent drawer = this.drawer;
        // Only when the last transition and animator are done is the new state reported, once, for
        // the whole change.
        controller.pendingTransitions.remove(animation);
        if (controller.pendingTransitions.size() == 0 && controller.runningAnimators.size() == 0) {
            SingleArgCallback onStateChange = drawer.onStateChange;
            if (onStateChange != null) {
                // Reports CLOSED or OPENED from the drawer's closed flag at the moment the
                // animations end.
                onStateChange.invoke(drawer.closed ? DrawerState.CLOSED : DrawerState.OPENED);
            }
        }
    }

}
