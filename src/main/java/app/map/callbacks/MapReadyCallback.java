/*
 * Sets up the map once it is ready: stores it in the activity, checks GPS settings, turns off
 * built-in controls, styles it light or dark and attaches marker, camera and map-click listeners.
 * It then restores saved state. Previous searches feed the tracker, the colour counts and the view
 * model, and saved settings are copied from the user repository into the view model. The cached
 * buses and the searches go to launchRestoreCache together with a CacheRestoredCallback.
 */
package app.map.callbacks;

import br.com.mivovo.onibus.R;
import br.com.mivovo.onibus.domain.Onibus;
import br.com.mivovo.onibus.domain.Pesquisa;
import br.com.mivovo.onibus.domain.Tracker;
import br.com.mivovo.onibus.domain.repositories.UserRepository;
import br.com.mivovo.onibus.presenter.map.MapActivity;
import br.com.mivovo.onibus.presenter.map.MapViewModel;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.MapStyleOptions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import colors.LineColors;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger;

public final class MapReadyCallback implements OnMapReadyCallback {
    public final MapActivity activity;

    public MapReadyCallback(MapActivity mapActivity) {
        this.activity = mapActivity;
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(googleMap, "it");
        activity.setGoogleMap(googleMap);
        activity.getGpsSensor().checkSettings(new GpsPermissionLambda(activity), new GpsTurnOnLambda(activity));
        Boolean darkMode = activity.getViewModel().darkMode.getValue();
        // A null value falls back to false, so the light style is used.
        if (darkMode == null) {
            darkMode = Boolean.FALSE;
        }
        boolean isDarkMode = darkMode.booleanValue();
        // null keeps the map's default info window.
        googleMap.setInfoWindowAdapter(null);
        UiSettings uiSettings = googleMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setCompassEnabled(false);
        uiSettings.setIndoorLevelPickerEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setMapToolbarEnabled(false);
        googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(activity, isDarkMode ? R.raw.dark : R.raw.light));
        googleMap.setOnMarkerClickListener(new CallbackAdapter(activity, 0));
        googleMap.setOnCameraMoveListener(new MapCameraCallback(activity));
        googleMap.setOnMapClickListener(new PendingActionMapClickListener(activity));
        // The location layer follows the activity's permission flag; the my-location button stays
        // off either way.
        googleMap.setMyLocationEnabled(activity.getHasLocationPermission());
        Boolean transitMode = activity.getViewModel().transitMode.getValue();
        // A null transit value leaves traffic off.
        googleMap.setTrafficEnabled(transitMode == null ? false : transitMode.booleanValue());
        googleMap.setOnCameraMoveStartedListener(new CameraMoveStartedListener(activity));
        googleMap.setOnCameraIdleListener(new CameraIdleListener(0, activity, googleMap));
        MapViewModel viewModel = activity.getViewModel();
        CacheRestoredCallback restoredCallback = new CacheRestoredCallback(activity);
        Logger.getInstance().log("restaurarCache");
        UserRepository userRepository = viewModel.userRepository;
        List<Pesquisa> buscaAnterior = userRepository.getBuscaAnterior();
        // With no previous searches, nothing is added to the tracker, the colour counts or the
        // view model, and the delayed check is not launched.
        if (buscaAnterior.size() > 0) {
            for (Pesquisa pesquisa : buscaAnterior) {
                Tracker tracker = viewModel.getTracker().getValue();
                // While the tracker has no value, searches are skipped for it but are still
                // counted below.
                if (tracker != null) {
                    tracker.addSearch(pesquisa.getCor(), pesquisa.getLinha(), pesquisa.getRegiao());
                }
                int cor = pesquisa.getCor();
                // counts how often each line colour has been searched
                LinkedHashMap usage = LineColors.colorUsage;
                // Example: a colour counted 2 before becomes 3; an unseen colour reads null,
                // counts from 0 and becomes 1.
                Integer count = (Integer) usage.get(cor);
                int currentCount = count != null ? count : 0;
                usage.put(cor, currentCount + 1);
            }
            viewModel.getPesquisas().setValue(buscaAnterior);
            // With searches back the search stays closed: the "new settings" balloon may show.
            DelayedListCheckTaskKt.launchCheckDelayedList(activity);
        }
        // The bus cache is loaded here and passed, with the same buscaAnterior list, to the
        // restore coroutine at the end.
        ArrayList<Onibus> loadFromCache = viewModel.getOnibusRepository().loadFromCache();
        // These writes come after the map was styled and traffic was set, so the restored dark and
        // transit values did not feed those calls.
        viewModel.setConfigVersion(userRepository.getVersaoConfiguracoes());
        viewModel.transitMode.setValue(userRepository.getTransitConfig());
        viewModel.darkMode.setValue(userRepository.getDarkModeConfig());
        viewModel.ocultarRotaMode.setValue(userRepository.getOcultarRotaConfig());
        viewModel.ocultarEstacoesMode.setValue(userRepository.getOcultarEstacoesConfig());
        viewModel.getOcultarOnibusOfflineMode().setValue(userRepository.getOnibusSemSinalConfig());
        viewModel.getIconeOnibusSimplesMode().setValue(userRepository.getIconeSimplesConfig());
        RestoreCacheCoroutineKt.launchRestoreCache(viewModel, loadFromCache, buscaAnterior, restoredCallback);
    }
}
