package ui.search;

import androidx.appcompat.widget.t1_2;

import actions.DismissAction;
import lvo.views.CustomPopupSpinner;

public final class PopupItemSelectRunnable implements Runnable {

    public final CustomPopupSpinner.SpinnerAdapter adapter;
    public final int position;
    public final CustomPopupSpinner spinner;
    public final t1_2 popup;


    public PopupItemSelectRunnable(CustomPopupSpinner.SpinnerAdapter adapter, int position, CustomPopupSpinner spinner, t1_2 popup) {
        this.adapter = adapter;
        this.position = position;
        this.spinner = spinner;
        this.popup = popup;
    }

    @Override
    public final void run() {
        CustomPopupSpinner spinner = this.spinner;
        t1_2 popup = this.popup;
        Integer selectedPosition = adapter != null ? adapter.selectionAdapter.selectedPosition : null;
        // Row 0 with an existing selection clears it; any other click selects the clicked row.
        if (selectedPosition != null && position == 0) {
            // Clicou na posição 0 com algum item selecionado -> desmarca seleção
            adapter.selectionAdapter.selectedPosition = null;
            adapter.selectionAdapter.notifyDataSetChanged();
        } else {
            if (adapter != null) {
                Integer clicked = position;
                // Marca seleção do item clicado
                adapter.selectionAdapter.selectedPosition = clicked;
                adapter.selectionAdapter.notifyDataSetChanged();
            }
        }

        // The popup is dismissed 200 ms after the change so the new selection can show first.
        spinner.postDelayed((Runnable) (new DismissAction(4, spinner, popup)), 200L);
    }

}
