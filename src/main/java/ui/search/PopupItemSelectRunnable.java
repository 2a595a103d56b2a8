/*
 * Runs after the popup has been dismissed to change which group the adapter marks as selected. It
 * then reopens the popup after another 200 ms.
 */
package ui.search;

import androidx.appcompat.widget.ListPopupWindow;

import lvo.views.CustomPopupSpinner;

public final class PopupItemSelectRunnable implements Runnable {

    public final CustomPopupSpinner.AdapterWrapper adapter;
    public final int position;
    public final CustomPopupSpinner spinner;
    public final ListPopupWindow popup;


    public PopupItemSelectRunnable(CustomPopupSpinner.AdapterWrapper adapter, int position, CustomPopupSpinner spinner, ListPopupWindow popup) {
        this.adapter = adapter;
        this.position = position;
        this.spinner = spinner;
        this.popup = popup;
    }

    @Override
    public final void run() {
        // With a null adapter neither branch changes anything, yet the popup is still reopened
        // below.
        Integer selectedGroup = adapter != null ? adapter.mCustomAdapter.selectedGroup : null;
        if (selectedGroup != null && position == 0) {
            // Clicou na posição 0 com algum item selecionado -> desmarca seleção
            adapter.mCustomAdapter.selectedGroup = null;
            // notifyDataSetChanged makes the list redraw, so the updated selection shows when the
            // popup reopens.
            adapter.mCustomAdapter.notifyDataSetChanged();
        } else {
            if (adapter != null) {
                // Marca seleção do item clicado
                adapter.mCustomAdapter.selectedGroup = position;
                adapter.mCustomAdapter.notifyDataSetChanged();
            }
        }

        spinner.postDelayed(() -> spinner.showPopup(popup), 200L);
    }

}
