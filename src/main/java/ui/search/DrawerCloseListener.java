/*
 * When a drawer spring ends, removes it from the drawer's active set. Once no springs or animators
 * remain, it tells the drawer's state callback whether the drawer ended closed or opened.
 */
package ui.search;

import androidx.dynamicanimation.animation.DynamicAnimation;
import lvo.views.DrawerContent;

public final class DrawerCloseListener implements DynamicAnimation.OnAnimationEndListener {

    public final DrawerContent.DrawerAnimations drawerAnimations;
    public final DrawerContent drawer;


    public DrawerCloseListener(DrawerContent.DrawerAnimations drawerAnimations, DrawerContent drawer) {
        this.drawerAnimations = drawerAnimations;
        this.drawer = drawer;
    }


    @Override
    public final void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
        // Removing first lets the last animation to finish find an empty set; cancelled animations
        // are removed the same way.
        drawerAnimations.getActiveAnimations().remove(animation);
        if (drawerAnimations.getActiveAnimations().size() == 0 && drawerAnimations.getRunningAnimators().size() == 0) {
            kotlin.jvm.functions.Function1<? super DrawerState, kotlin.Unit> onStateChange = drawer.onStateChanged;
            if (onStateChange != null) {
                onStateChange.invoke(drawer.closed ? DrawerState.CLOSED : DrawerState.OPENED);
            }
        }
    }

}
