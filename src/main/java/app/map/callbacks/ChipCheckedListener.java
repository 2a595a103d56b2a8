/*
 * Handles a checked-state change for one of two owners, chosen by the action code fixed at
 * construction. Code 0 treats the owner as MapActivity: it sets the view model's transit mode and
 * passes the same flag to the user repository. Any other code forwards the change to the listener
 * that ChipListeners returns for the owner chip.
 */
package app.map.callbacks;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import br.com.mivovo.onibus.presenter.map.MapActivity;
import br.com.mivovo.onibus.presenter.map.MapViewModel;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipListeners;

public final class ChipCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    public final KeyEvent.Callback owner;

    public ChipCheckedListener(KeyEvent.Callback callback, int action) {
        this.action = action;
        this.owner = callback;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (this.action) {
            case 0:
                MapActivity activity = (MapActivity) this.owner;
                MapViewModel model = activity.getViewModel();
                // Both writes take the same flag, so the in-memory mode and the stored setting
                // stay in step.
                model.transitMode.setValue(isChecked);
                model.userRepository.updateTransitConfig(isChecked);
                return;
            default:
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = ChipListeners.internalListener((Chip) this.owner);
                // A chip with no internal listener drops the change.
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(button, isChecked);
                    return;
                }
                return;
        }
    }
}
