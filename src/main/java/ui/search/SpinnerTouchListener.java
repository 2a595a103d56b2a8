/*
 * Turns any touch on the region spinner into a performClick call, after reporting an interaction.
 * It returns the click's result as whether the touch was consumed.
 */
package ui.search;

import android.view.MotionEvent;
import android.view.View;

import lvo.views.CustomPopupSpinner;
import lvo.views.SearchInput;

public final class SpinnerTouchListener implements View.OnTouchListener {

    public final SearchInput searchInput;
    public final CustomPopupSpinner spinner;


    public SpinnerTouchListener(CustomPopupSpinner spinner, SearchInput searchInput) {
        this.searchInput = searchInput;
        this.spinner = spinner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        kotlin.jvm.functions.Function0<kotlin.Unit> interaction = searchInput.onInteraction;
        if (interaction != null) {
            interaction.invoke();
        }

        // onTouch runs for each motion event, so down, move and up each trigger a separate click.
        return spinner.performClick();
    }

}
