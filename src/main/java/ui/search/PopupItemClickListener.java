/*
 * Handles a click in the spinner's popup list. With a group already selected, any row except the
 * first becomes the spinner's selected item. Its text is shown and the selection listener is told
 * before the popup closes. Otherwise the popup closes, and 200 ms later PopupItemSelectRunnable
 * updates the group selection.
 */
package ui.search;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;

import lvo.views.CustomPopupSpinner;

public final class PopupItemClickListener implements AdapterView.OnItemClickListener {

    public final CustomPopupSpinner spinner;
    public final ListPopupWindow popup;


    public PopupItemClickListener(CustomPopupSpinner spinner, ListPopupWindow popup) {
        this.spinner = spinner;
        this.popup = popup;
    }


    @Override
    public final void onItemClick(AdapterView parent, View view, int index, long id) {
        CustomPopupSpinner.AdapterWrapper adapter = spinner.adapter;
        Object selectedGroup = adapter != null ? adapter.mCustomAdapter.selectedGroup : null;
        // Row 0 with a group selected takes the delayed path, as does any row when no group or
        // adapter exists.
        if (selectedGroup != null && index != 0) {
            Object item = adapter.getItem(index);
            spinner.selectedItem = (Labeled) item;
            spinner.setText(item.toString());
            AdapterView.OnItemSelectedListener listener = spinner.getOnItemSelectedListener();
            if (listener != null) {
                listener.onItemSelected(parent, view, index, id);
            }

            popup.dismiss();
        } else {
            popup.dismiss();
            spinner.postDelayed(new PopupItemSelectRunnable(adapter, index, spinner, popup), 200L);
        }

    }

}
