package ui.search;

import android.util.Log;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.t1_2;

import lvo.views.CustomPopupSpinner;

public final class PopupLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final CustomPopupSpinner spinner;
    public final t1_2 popup;


    public PopupLayoutListener(CustomPopupSpinner spinner, t1_2 popup) {
        this.spinner = spinner;
        this.popup = popup;
    }

    @Override
    public final void onGlobalLayout() {
        CustomPopupSpinner spinner = this.spinner;
        t1_2 popup = this.popup;
        Log.d("MEU_POPUP", "Chegou");
        // Runs on every global layout pass while registered, so each pass shows the popup again.
        spinner.showPopup(popup);
    }

}
