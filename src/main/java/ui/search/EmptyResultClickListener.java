/*
 * Handles a click on the search by reporting the interaction first. It then runs the search with
 * the typed value and the code of the region selected in the spinner. After that it hides the
 * keyboard on a post to the search button and collapses the search 500 ms later. When no region
 * item is selected, nothing is searched and a non-fatal exception is recorded in Crashlytics
 * instead.
 */
package ui.search;

import android.view.View;
import android.widget.FrameLayout;

import lvo.views.CustomPopupSpinner;
import lvo.views.SearchInput;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class EmptyResultClickListener implements View.OnClickListener {

    public final SearchInput searchInput;
    public final CustomPopupSpinner spinner;
    public final FrameLayout searchButton;


    public EmptyResultClickListener(SearchInput searchInput, CustomPopupSpinner spinner, FrameLayout searchButton) {
        this.searchInput = searchInput;
        this.spinner = spinner;
        this.searchButton = searchButton;
    }


    @Override
    public final void onClick(View view) {
        kotlin.jvm.functions.Function0<kotlin.Unit> interaction = searchInput.onInteraction;
        if (interaction != null) {
            interaction.invoke();
        }

        Object selected = spinner.getSelectedItem();
        // A selected item of any other type, or none at all, counts as no region.
        RegionItem region = selected instanceof RegionItem ? (RegionItem) selected : null;
        if (region != null) {
            searchInput.onSearchDone.invoke(searchInput.getValor(), region.code);
            searchButton.post(searchInput::hideKeyboard);
            searchInput.binding.container.postDelayed(searchInput.expandController::collapse, 500L);
        } else {
            FirebaseCrashlytics.getInstance().recordException(new Exception("Nenhuma regiao dispon\u00edvel no Spinner"));
        }

    }

}
