package ui.search;

import android.view.ViewGroup;

import androidx.dynamicanimation.animation.DynamicAnimation;
import lvo.views.Fab;

public final class FabHeightListener implements DynamicAnimation.OnAnimationUpdateListener {

    public final Fab fab;


    public FabHeightListener(Fab fab) {
        this.fab = fab;
    }

    @Override
    public final void onAnimationUpdate(DynamicAnimation animation, float value, float velocity) {
        // Fractions are dropped, so 47.9 gives a height of 47.
        int size = (int) value;
        ViewGroup.LayoutParams params = fab.getLayoutParams();
        params.height = size;
        fab.requestLayout();
        // Sizes of 0 or 1 only set the height; the custom size is left as it was.
        if (size > 1) {
            fab.setCustomSize(size);
        }

    }

}
