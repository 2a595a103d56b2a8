/*
 * Keeps the dark-mode setting in step with a switch: each change sets the view model's darkMode
 * value and passes the same flag to updateDarkModeConfig on the user repository.
 */
package app.map.callbacks;

import android.widget.CompoundButton;

import br.com.mivovo.onibus.presenter.map.MapActivity;
import br.com.mivovo.onibus.presenter.map.MapViewModel;

public final class DarkModeCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final MapActivity activity;

    public DarkModeCheckedListener(MapActivity mapActivity) {
        this.activity = mapActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The view model is fetched from the activity on every change, so only the activity is
        // held.
        MapViewModel model = activity.getViewModel();
        model.darkMode.setValue(isChecked);
        model.userRepository.updateDarkModeConfig(isChecked);
    }
}
