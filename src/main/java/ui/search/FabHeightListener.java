package ui.search;

import android.view.ViewGroup;

import animation.BaseAnimation;
import lvo.views.Fab;

public final class FabHeightListener implements BaseAnimation.UpdateListener {

    public final Fab fab;


    public FabHeightListener(Fab fab) {
        this.fab = fab;
    }

    @Override
    public final void onUpdate(float value) {
        Fab fab = this.fab;
        // Fractions are dropped, so 47.9 gives a height of 47.
        int size = (int) value;
        ViewGroup.LayoutParams params = fab.getLayoutParams();
        params.height = size;
        fab.requestLayout();
        // Sizes of 0 or 1 only set the height; custom and image sizes are left as they were.
        if (size > 1) {
            fab.setCustomSize(size);
            fab.setMaxImageSize(size);
        }

    }

}
