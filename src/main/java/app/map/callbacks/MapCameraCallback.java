/*
 * Puts several callbacks behind one untyped source. The source is a map from ids to metadata sets
 * filled from a cursor, or remote config whose fetched and activated tasks are combined. It can
 * also be the map screen for camera moves, a function for success results, or a task completion
 * source that mirrors another task's outcome. onCameraMove shows or hides all stop markers as the
 * zoom crosses the default zoom level.
 */
package app.map.callbacks;

import android.database.Cursor;

import br.com.mivovo.onibus.domain.StopMarker;
import br.com.mivovo.onibus.presenter.map.MapActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import config.RemoteConfig;
import events.EventChannel;

import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import persistence.ActivationContinuation;
import persistence.EventStore;
import support.Listener;

public final class MapCameraCallback implements GoogleMap.OnCameraMoveListener, EventStore.DatabaseFunction, Listener,
        Continuation, EventChannel.Listener, OnSuccessListener, SuccessContinuation {

    public final Object source;

    public MapCameraCallback(Object source) {
        this.source = source;
    }

    @Override
    public Object apply(Object obj) {
        Map map = (Map) this.source;
        Cursor cursor = (Cursor) obj;
        // Groups cursor rows by the id in column 0 and creates each set the first time that id
        // appears. Columns 1 and 2 become one metadata entry.
        while (cursor.moveToNext()) {
            long id = cursor.getLong(0);
            Set set = (Set) map.get(Long.valueOf(id));
            if (set == null) {
                set = new HashSet();
                map.put(Long.valueOf(id), set);
            }
            set.add(new EventStore.Metadata(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }

    @Override
    public Task then(Object obj) {
        RemoteConfig remoteConfig = (RemoteConfig) this.source;
        Task<com.google.firebase.remoteconfig.internal.a_2> fetchedTask = remoteConfig.fetchedConfigs.get();
        Task<com.google.firebase.remoteconfig.internal.a_2> activatedTask = remoteConfig.activatedConfigs.get();
        // whenAllComplete waits for both tasks whether they succeed or fail, so the continuation
        // runs on the config executor and can check each outcome itself.
        Task allTasks = Tasks.whenAllComplete(fetchedTask, activatedTask);
        ActivationContinuation continuation = new ActivationContinuation(remoteConfig, fetchedTask, activatedTask);
        return allTasks.continueWithTask(remoteConfig.executor, continuation);
    }

    @Override
    public void onCameraMove() {
        MapActivity mapActivity = (MapActivity) this.source;
        Intrinsics.checkNotNullParameter(mapActivity, "this$0");
        GoogleMap googleMap = mapActivity.getGoogleMap();
        Intrinsics.checkNotNull(googleMap);
        float zoom = googleMap.getCameraPosition().zoom;
        // The first stop marker stands in for all of them: its visibility decides whether any
        // toggle is needed. Nothing happens when there are no stops or when stations are hidden.
        StopMarker stopMarker = (StopMarker) CollectionsKt.firstOrNull((Iterable) mapActivity.getViewModel().paradasById.values());
        if (stopMarker != null && !Intrinsics.areEqual(mapActivity.getViewModel().ocultarEstacoesMode.getValue(), Boolean.TRUE)) {
            Marker marker = stopMarker.getMarker();
            boolean isVisible = marker != null && marker.isVisible();
            float defaultZoom = mapActivity.getDefaultZoom();
            // Markers change in two cases only: the sample marker is visible and the zoom has
            // dropped below the default, or it is hidden and the zoom is at or above the default.
            // With a default of 15, zooming from 15 to 14 hides every marker, and a later move at
            // 14 returns early.
            if (!isVisible || !(zoom < defaultZoom)) {
                Marker currentMarker = stopMarker.getMarker();
                if ((currentMarker != null && currentMarker.isVisible()) || !(zoom >= defaultZoom)) {
                    return;
                }
            }
            for (Map.Entry entry : (Set<Map.Entry>) (Set) mapActivity.getViewModel().paradasById.entrySet()) {
                Marker entryMarker = ((StopMarker) entry.getValue()).getMarker();
                if (entryMarker == null) {
                    continue;
                }
                // Markers that have not been created yet are skipped.
                entryMarker.setVisible(zoom >= defaultZoom);
            }
        }
    }

    @Override
    public void onSuccess(Object o) {
        Function1 function1 = (Function1) this.source;
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(o);
    }

    @Override
    public Object then(Task task) {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.source;
        if (task.isSuccessful()) {
            // Copies the success or failure into the completion source. The try variants do not
            // throw if the source is already complete. A failed task must carry an exception,
            // because a null one throws here.
            taskCompletionSource.trySetResult(task.getResult());
        } else {
            Exception exception = task.getException();
            Objects.requireNonNull(exception);
            taskCompletionSource.trySetException(exception);
        }
        return null;
    }
}
