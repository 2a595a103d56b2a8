/*
 * Removes each ended spring from the search bar's animation set and hides the search bar once no
 * springs or animators are still running.
 */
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
        searchBar.getAnimations().remove(animation);
        // Checking both collections stops hide() from running while another animation still
        // remains.
        if (searchBar.getAnimations().size() == 0 && searchBar.getRunningAnimators().size() == 0) {
            searchBar.hide();
        }
    }

}
