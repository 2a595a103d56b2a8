/*
 * On every touch of the search field, reports an interaction and starts expanding the search input
 * if it is neither expanded nor expanding. It then lets the text field handle the event itself.
 */
package ui.search;

import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import lvo.views.SearchInput;

public final class SearchTouchListener implements View.OnTouchListener {

    public final SearchInput searchInput;
    public final AppCompatEditText searchText;


    public SearchTouchListener(AppCompatEditText searchText, SearchInput searchInput) {
        this.searchInput = searchInput;
        this.searchText = searchText;
    }


    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        kotlin.jvm.functions.Function0<kotlin.Unit> interaction = searchInput.onInteraction;
        if (interaction != null) {
            interaction.invoke();
        }

        SearchInput.ExpandController controller = searchInput.expandController;
        // Checking expanding as well stops repeated touches during the animation from calling
        // expand() again.
        if (!controller.expanded && !controller.expanding) {
            controller.expand();
        }

        return searchText.onTouchEvent(event);
    }
}
