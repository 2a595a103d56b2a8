package ui.search;

import animation.BaseAnimation;
import lvo.views.Fab;

public final class FabRemoveListener implements BaseAnimation.EndListener {

    public final Fab.Controller owner;


    public FabRemoveListener(Fab.Controller owner) {
        this.owner = owner;
    }


    @Override
    public final void onEnd(BaseAnimation animation) {
        Fab.Controller controller = this.owner;
        // Drops the ended animation from the controller's list so it is not counted as still
        // running.
        controller.animators.remove(animation);
    }
}
