package ui.search;

import android.view.View;

import animation.BaseAnimation;
import animation.ValueHolder;
import lvo.views.DrawerContent;
import lvo.views.SearchInput;

public final class ViewAnimationListener implements BaseAnimation.UpdateListener {

    /**
     * Chooses how state is cast in onUpdate; a wrong pairing throws ClassCastException.
     */
    public final int kind; // 0 = drawer controller, otherwise = search input collapse controller
    public final Object state;


    public ViewAnimationListener(Object state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final void onUpdate(float value) {
        switch (this.kind) {
            case 0:
                DrawerContent.Controller drawerState = (DrawerContent.Controller) this.state;
                drawerState.refresh();
                return;
            default:
                SearchInput.CollapseController searchBar = (SearchInput.CollapseController) this.state;
                ValueHolder expandedHeight = searchBar.expandedHeight;
                View view = searchBar.view;
                // The held value is a percentage: 100 gives scale 1.0 and 50 gives 0.5.
                view.setScaleX(expandedHeight.value / (float) 100);
                view.setScaleY(expandedHeight.value / (float) 100);
                // The second value is used directly as alpha, so it is expected to be in the range
                // 0 to 1.
                view.setAlpha(searchBar.collapsedHeight.value);
        }
    }

}
