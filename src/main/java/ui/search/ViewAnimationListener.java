/*
 * Shared spring update listener whose behaviour depends on kind. For 0 it reapplies the drawer
 * animation state. For any other kind it scales and fades the search input from the collapse
 * controller's value holders.
 */
package ui.search;

import android.view.View;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.FloatValueHolder;
import lvo.views.DrawerContent;
import lvo.views.SearchInput;

public final class ViewAnimationListener implements DynamicAnimation.OnAnimationUpdateListener {

    /**
     * Chooses how state is cast in onAnimationUpdate; a wrong pairing throws ClassCastException.
     */
    public final int kind; // 0 = drawer controller, otherwise = search input collapse controller
    public final Object state;


    public ViewAnimationListener(Object state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final void onAnimationUpdate(DynamicAnimation animation, float value, float velocity) {
        switch (this.kind) {
            case 0:
                DrawerContent.DrawerAnimations drawerAnimations = (DrawerContent.DrawerAnimations) this.state;
                drawerAnimations.applyState();
                return;
            default:
                SearchInput.CollapseController searchBar = (SearchInput.CollapseController) this.state;
                FloatValueHolder scaleValue = searchBar.scaleValue;
                View view = searchBar.getSearchInput();
                // The scale holder is read as a percentage: 100 gives scale 1.0 and 50 gives 0.5.
                view.setScaleX(scaleValue.getValue() / 100f);
                view.setScaleY(scaleValue.getValue() / 100f);
                // Alpha is applied unchanged, so its holder's value is used directly in the view's
                // 0 to 1 alpha range.
                view.setAlpha(searchBar.alphaValue.getValue());
        }
    }

}
