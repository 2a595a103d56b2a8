/*
 * On each frame of a FAB spring, reads the height spring's value, truncates it to an int, and
 * applies it to the FAB's layout height and custom size.
 */
package ui.search;

import android.view.ViewGroup;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.FloatValueHolder;
import lvo.views.Fab;

public final class FabSizeListener implements DynamicAnimation.OnAnimationUpdateListener {

    public final Fab.FabAnimations owner;

    public FabSizeListener(Fab.FabAnimations owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(DynamicAnimation animation, float value, float velocity) {
        Fab fab = owner.getFab();
        ViewGroup.LayoutParams params = fab.getLayoutParams();
        FloatValueHolder sizeState = owner.getHeightSpring();
        params.height = (int) sizeState.getValue();
        fab.requestLayout();
        int size = (int) sizeState.getValue();
        // A value of 1.7 truncates to 1, so only the layout height changes and the custom size
        // keeps its previous value.
        if (size > 1) {
            fab.setCustomSize(size);
        }

    }

}
