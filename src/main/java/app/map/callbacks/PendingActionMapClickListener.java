/*
 * Acts as the map screen's click listener and as a critical section that cleans up an uploader's
 * event store. A map click removes and runs the most recently added pending action, then hides the
 * search keyboard.
 */
package app.map.callbacks;

import br.com.mivovo.onibus.presenter.map.MapActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import databinding.ActivityMapBinding;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import scheduling.Uploader;

import kotlin.collections.CollectionsKt;

public final class PendingActionMapClickListener implements GoogleMap.OnMapClickListener, SynchronizationGuard.CriticalSection {
    public final Object host;

    public PendingActionMapClickListener(Object host) {
        this.host = host;
    }

    @Override
    public final Object execute() {
        ((Uploader) this.host).eventStore.cleanUp();
        return null;
    }

    @Override
    public final void onMapClick(LatLng latLng) {
        MapActivity mapActivity = (MapActivity) this.host;
        Intrinsics.checkNotNullParameter(mapActivity, "this$0");
        Intrinsics.checkNotNullParameter(latLng, "it");
        ArrayList pendingActions = mapActivity.getPendingActions();
        Intrinsics.checkNotNullParameter(pendingActions, "<this>");
        // Pending actions are used as a stack: the last one added is removed and run, one per
        // click at most. An empty list runs nothing.
        Function0 action = (Function0) (pendingActions.isEmpty() ? null : pendingActions.remove(CollectionsKt.getLastIndex(pendingActions)));
        if (action != null) {
            action.invoke();
        }
        ActivityMapBinding binding = mapActivity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The keyboard is hidden on every click, whether or not an action ran.
        binding.searchInput.hideKeyboard();
    }
}
