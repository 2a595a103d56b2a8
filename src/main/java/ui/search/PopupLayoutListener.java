package ui.search;

import android.util.Log;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.ListPopupWindow;

import lvo.views.CustomPopupSpinner;

public final class PopupLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final CustomPopupSpinner spinner;
    public final ListPopupWindow popup;


    public PopupLayoutListener(CustomPopupSpinner spinner, ListPopupWindow popup) {
        this.spinner = spinner;
        this.popup = popup;
    }

    @Override
    public final void onGlobalLayout() {
        Log.d("MEU_POPUP", "Chegou");
        // Runs on every global layout pass while registered, so each pass fits an open popup again.
        if (popup.isShowing()) spinner.showPopup(popup);
    }

}
