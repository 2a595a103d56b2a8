/*
 * Handles keyboard actions in the search field. Every action reports an interaction, but only the
 * search action starts a search for the selected region. When exactly one autocomplete suggestion
 * remains, its raw key is searched instead of the typed text. The method returns false in every
 * case, so the action is not consumed.
 */
package ui.search;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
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
        kotlin.jvm.functions.Function0<kotlin.Unit> interaction = searchInput.onInteraction;
        if (interaction != null) {
            interaction.invoke();
        }

        // 3 is the "search" IME action
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            Object selected = spinner.getSelectedItem();
            RegionItem region = selected instanceof RegionItem ? (RegionItem) selected : null;
            if (region != null) {
                SearchAutocompleteAdapter adapter = searchInput.adapter;
                String query;
                // For example, typing "cent" with one filtered suggestion searches that
                // suggestion's raw key. With zero or several suggestions, or a null entry or key,
                // the typed text is used.
                if (adapter.getItemCount() == 1) {
                    SearchKey entry = kotlin.collections.CollectionsKt.getOrNull(adapter.getFilteredItems(), 0);
                    if (entry == null || (query = entry.getRawKey()) == null) {
                        query = searchInput.getValor();
                    }
                } else {
                    query = searchInput.getValor();
                }

                searchInput.onSearchDone.invoke(query, region.code);
                // This check uses the field's text, not the query that was sent, so whether the
                // keyboard is hidden depends only on what was typed.
                if (searchInput.getValor().length() > 0) {
                    searchButton.post(searchInput::hideKeyboard);
                }
            } else {
                // Without a region nothing is searched; the missing region is only recorded in
                // Crashlytics.
                FirebaseCrashlytics.getInstance().recordException(new Exception("Nenhuma regiao dispon\u00edvel no Spinner"));
            }
        }

        return false;
    }

}
