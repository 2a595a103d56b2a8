/*
 * Keeps the simple bus-icon setting in step with a switch: each change sets the view model's
 * simple-icon value and passes the same flag to updateIconeSimplesConfig on the user repository.
 */
package app.map.callbacks;

import android.widget.CompoundButton;

import br.com.mivovo.onibus.presenter.map.MapActivity;
import br.com.mivovo.onibus.presenter.map.MapViewModel;

public final class IconeSimplesCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final MapActivity activity;

    public IconeSimplesCheckedListener(MapActivity mapActivity) {
        this.activity = mapActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The view model is fetched from the activity on every change, so only the activity is
        // held.
        MapViewModel model = activity.getViewModel();
        model.getIconeOnibusSimplesMode().setValue(isChecked);
        model.userRepository.updateIconeSimplesConfig(isChecked);
    }
}
