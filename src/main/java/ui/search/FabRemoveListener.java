/*
 * Removes each finished or cancelled spring from the FAB's active spring collection, so that ended
 * springs no longer count as active.
 */
package ui.search;

import androidx.dynamicanimation.animation.DynamicAnimation;
import lvo.views.Fab;

public final class FabRemoveListener implements DynamicAnimation.OnAnimationEndListener {

    public final Fab.FabAnimations owner;


    public FabRemoveListener(Fab.FabAnimations owner) {
        this.owner = owner;
    }


    @Override
    public final void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
        owner.getActiveSprings().remove(animation);
    }
}
