package ui.search;

import android.view.ViewGroup;

import animation.BaseAnimation;
import animation.ValueHolder;
import lvo.views.Fab;

public final class FabSizeListener implements BaseAnimation.UpdateListener {

    public final Fab.Controller owner;

    public FabSizeListener(Fab.Controller owner) {
        this.owner = owner;
    }

    @Override
    public final void onUpdate(float value) {
        Fab.Controller controller = this.owner;
        Fab fab = controller.fab;
        ViewGroup.LayoutParams params = fab.getLayoutParams();
        ValueHolder sizeState = controller.sizeState;
        // Reads the size from the controller's holder, not from the value passed in.
        params.height = (int) sizeState.value;
        fab.requestLayout();
        int size = (int) sizeState.value;
        // Sizes of 1 or less leave the custom size unchanged.
        if (size > 1) {
            fab.setCustomSize(size);
        }

    }

}
