package ui.search;

import androidx.dynamicanimation.animation.DynamicAnimation;
import lvo.views.SearchInput;

public final class SearchBarCloseListener implements DynamicAnimation.OnAnimationEndListener {

    public final SearchInput.CollapseController searchBar;


    public SearchBarCloseListener(SearchInput.CollapseController searchBar) {
        this.searchBar = searchBar;
    }


    @Override
    public final void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
        SearchInput.CollapseController controller = this.searchBar;
        // Collapse or hide runs only after every pending transition and running animator has
        // finished.
        controller.getAnimations().remove(animation);
        if (controller.getAnimations().size() == 0 && controller.getRunningAnimators().size() == 0) {
            controller.hide();
        }
    }

}
