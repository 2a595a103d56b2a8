/*
 * Responds to the camera starting to move on the map screen, and passes task success results to a
 * Kotlin function. When search is open and no map-scene job is active, it launches a new job, but
 * only if the legend has items. It then collapses the search input if the input is in none of its
 * known states, and always hides the keyboard. The host field is the map screen for camera moves
 * and the function for onSuccess.
 */
package app.map.callbacks;

import android.util.Log;

import androidx.lifecycle.LifecycleCoroutineScope;

import br.com.mivovo.onibus.presenter.map.MapActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.tasks.OnSuccessListener;

import androidx.lifecycle.LifecycleOwnerKt;

import databinding.ActivityMapBinding;


import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.internal.MainDispatcherLoader;

import lvo.views.SearchInput;


public final class CameraMoveStartedListener implements OnSuccessListener, GoogleMap.OnCameraMoveStartedListener {
    public final Object host;


    public CameraMoveStartedListener(Object host) {
        this.host = host;
    }


    @Override
    public final void onCameraMoveStarted(int reason) {
        MapActivity mapActivity = (MapActivity) this.host;
        Intrinsics.checkNotNullParameter(mapActivity, "this$0");
        if (mapActivity.isSearchOpen()) {
            Log.d("MapScene", "Iniciando validação");
            Job currentJob = mapActivity.mapSceneJob;
            // A job that is still running is left alone, so repeated camera moves while it runs do
            // not restart it.
            if (!(currentJob != null && currentJob.isActive())) {
                ActivityMapBinding activityMapBinding = mapActivity.binding;
                if (activityMapBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                if (!activityMapBinding.legend.getItens().isEmpty()) {
                    Log.d("MapScene", "Agendando exibição");
                    // The previous job is cancelled before its reference is overwritten by the
                    // newly launched one on the main dispatcher.
                    Job previousJob = mapActivity.mapSceneJob;
                    if (previousJob != null) {
                        previousJob.cancel(null);
                    }
                    LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(mapActivity);
                    mapActivity.mapSceneJob = MapSceneDelayTaskKt.launchMapScene(scope, Dispatchers.getMain(), mapActivity);
                }
            }
        }
        // This part runs on every camera move, whatever the search state. A missing binding throws
        // instead of skipping.
        ActivityMapBinding binding = mapActivity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        SearchInput.ExpandController expandController = binding.searchInput.expandController;
        // Collapse is requested only when the controller is not expanding, not ready and not
        // already collapsed.
        if (!expandController.expanding && !expandController.ready && !expandController.collapsed) {
            expandController.collapse();
        }
        ActivityMapBinding currentBinding = mapActivity.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        currentBinding.searchInput.hideKeyboard();
    }

    @Override
    public final void onSuccess(Object o) {
        // The host must be a one-argument Kotlin function here. The task result is passed to it
        // unchanged.
        Function1 function1 = (Function1) this.host;
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(o);
    }
}
