/*
 * On a search button click, reports the interaction, then passes the typed text and the selected
 * region's code to the search callback. If no region is selected, nothing is searched and the case
 * is sent to Crashlytics as a non-fatal exception.
 */
package ui.search;

import android.view.View;
import android.widget.FrameLayout;

import lvo.views.CustomPopupSpinner;
import lvo.views.SearchInput;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class SearchButtonClickListener implements View.OnClickListener{

    public final SearchInput searchInput;
    public final CustomPopupSpinner spinner;
    public final FrameLayout searchButton;


    public SearchButtonClickListener(SearchInput searchInput, CustomPopupSpinner spinner, FrameLayout searchButton) {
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

        Object item = spinner.getSelectedItem();
        RegionItem region = item instanceof RegionItem ? (RegionItem) item : null;
        if (region != null) {
            searchInput.onSearchDone.invoke(searchInput.getValor(), region.code);
            // The keyboard is hidden only when the text is not empty. It is posted to the button's
            // queue, so it runs after this click callback returns.
            if (searchInput.getValor().length() > 0) {
                searchButton.post(searchInput::hideKeyboard);
            }
        } else {
            FirebaseCrashlytics.getInstance().recordException(new Exception("Nenhuma regiao dispon\u00edvel no Spinner"));
        }
    }

}
