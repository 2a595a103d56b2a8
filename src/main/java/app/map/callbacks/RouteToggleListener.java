/*
 * Switch listener that, on each change, sets the view model's ocultarRotaMode to the checked state
 * and passes the same value to the user repository's updateOcultarRotaConfig, whose
 * getOcultarRotaConfig MapReadyCallback reads when the map is ready.
 */
package app.map.callbacks;

import android.widget.CompoundButton;

import br.com.mivovo.onibus.presenter.map.MapActivity;
import br.com.mivovo.onibus.presenter.map.MapViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class RouteToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final MapActivity activity;

    public RouteToggleListener(MapActivity mapActivity) {
        this.activity = mapActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        MapViewModel viewModel = activity.getViewModel();
        viewModel.ocultarRotaMode.setValue(isChecked);
        viewModel.userRepository.updateOcultarRotaConfig(isChecked);
    }
}
