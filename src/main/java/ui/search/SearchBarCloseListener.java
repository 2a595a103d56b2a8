package ui.search;

import animation.BaseAnimation;
import lvo.views.SearchInput;

public final class SearchBarCloseListener implements BaseAnimation.EndListener {

    public final SearchInput.CollapseController searchBar;


    public SearchBarCloseListener(SearchInput.CollapseController searchBar) {
        this.searchBar = searchBar;
    }


    @Override
    public final void onEnd(BaseAnimation animation) {
        SearchInput.CollapseController controller = this.searchBar;
        // Collapse or hide runs only after every pending transition and running animator has
        // finished.
        controller.pendingTransitions.remove(animation);
        if (controller.pendingTransitions.size() == 0 && controller.runningAnimators.size() == 0) {
            controller.collapseOrHide();
        }
    }

}
