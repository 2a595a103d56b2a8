package ui.search;

import android.view.View;
import android.widget.FrameLayout;

import databinding.SearchInputLayoutBinding;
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
        SearchInput input = this.searchInput;
        CustomPopupSpinner spinner = this.spinner;
        FrameLayout button = this.searchButton;
        kotlin.jvm.functions.Function0<kotlin.Unit> interaction = input.onInteraction;
        if (interaction != null) {
            interaction.invoke();
        }

        Object selected = spinner.getSelectedItem();
        RegionItem region = selected instanceof RegionItem ? (RegionItem) selected : null;
        if (region != null) {
            // Searches with the typed text as it stands; the empty string is not rejected here.
            input.onSearchDone.invoke(input.getValor(), region.code);
            button.post(input::hideKeyboard);
            SearchInputLayoutBinding binding = input.binding;
            Runnable delayedAction = input.expandController::collapse;
            // This second action runs 500 ms after the click, after the one posted to the button.
            binding.container.postDelayed(delayedAction, 500L);
        } else {
            // Without a selected region nothing is searched; the case is recorded for crash
            // reporting.
            FirebaseCrashlytics reporter = FirebaseCrashlytics.getInstance();
            Exception error = new Exception("Nenhuma regiao dispon\u00edvel no Spinner");
            reporter.recordException(error);
        }

    }

}
