/*
 * Keeps the hide-offline-buses setting in step with a switch: each change sets the view model's
 * offline-hiding value and passes the same flag to updateOnibusSemSinalConfig on the user
 * repository.
 */
package app.map.callbacks;

import android.widget.CompoundButton;

import br.com.mivovo.onibus.presenter.map.MapActivity;
import br.com.mivovo.onibus.presenter.map.MapViewModel;

public final class OnibusSemSinalCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final MapActivity activity;

    public OnibusSemSinalCheckedListener(MapActivity mapActivity) {
        this.activity = mapActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The view model is fetched from the activity on every change, so only the activity is
        // held.
        MapViewModel model = activity.getViewModel();
        model.getOcultarOnibusOfflineMode().setValue(isChecked);
        model.userRepository.updateOnibusSemSinalConfig(isChecked);
    }
}
