package ui.search;

import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.search.SearchAutocompleteAdapter;
import lvo.views.CustomPopupSpinner;
import lvo.views.SearchInput;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final SearchInput searchInput;
    public final CustomPopupSpinner spinner;
    public final FrameLayout searchButton;


    public SearchEditorActionListener(SearchInput searchInput, CustomPopupSpinner spinner, FrameLayout searchButton) {
        this.searchInput = searchInput;
        this.spinner = spinner;
        this.searchButton = searchButton;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        SearchInput input = this.searchInput;
        CustomPopupSpinner spinner = this.spinner;
        FrameLayout button = this.searchButton;
        // Any editor action counts as interaction, even when it is not a search.
        kotlin.jvm.functions.Function0<kotlin.Unit> interaction = input.onInteraction;
        if (interaction != null) {
            interaction.invoke();
        }

        // 3 is the "search" IME action
        if (actionId == 3) {
            Object selected = spinner.getSelectedItem();
            RegionItem region = selected instanceof RegionItem ? (RegionItem) selected : null;
            if (region != null) {
                SearchAutocompleteAdapter adapter = input.adapter;
                String query;
                // When exactly one region suggestion exists its text becomes the query, falling
                // back to the typed text if it is missing.
                if (adapter.getItemCount() == 1) {
                    SearchKey entry = kotlin.collections.CollectionsKt.getOrNull(adapter.getFilteredItems(), 0);
                    if (entry == null || (query = entry.getRawKey()) == null) {
                        query = input.getValor();
                    }
                } else {
                    query = input.getValor();
                }

                // The search always runs for a chosen region, even with empty input; only the
                // follow-up post depends on text.
                input.onSearchDone.invoke(query, region.code);
                boolean hasValue;
                if (input.getValor().length() > 0) {
                    hasValue = true;
                } else {
                    hasValue = false;
                }

                if (hasValue) {
                    button.post(input::hideKeyboard);
                }
            } else {
                // Without a region no search can run, so the case is only recorded as a non-fatal
                // crash.
                FirebaseCrashlytics reporter = FirebaseCrashlytics.getInstance();
                Exception error = new Exception("Nenhuma regiao dispon\u00edvel no Spinner");
                reporter.recordException(error);
            }
        }

        // Returning false lets the default handling of the editor action continue.
        return false;
    }

}
