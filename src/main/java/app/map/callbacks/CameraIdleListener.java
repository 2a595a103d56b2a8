/*
 * Puts several unrelated callbacks in one class that holds two untyped payloads, first and second.
 * What they mean depends on which callback runs. activateApp reads them as app settings and an app
 * id, and may schedule a single activation task. onCameraIdle reads them as the map screen and its
 * map, and saves the camera position. then reads them according to type. Each entry point casts
 * the payloads, so an object built with the wrong pair fails with a ClassCastException only when
 * that callback fires.
 */
package app.map.callbacks;

import android.content.Context;
import android.content.Intent;

import appevents.ActivationTask;
import appevents.ActivationTracker;
import appevents.SettingsFetcher;

import br.com.mivovo.onibus.domain.CameraPosition;
import br.com.mivovo.onibus.presenter.map.MapActivity;
import br.com.mivovo.onibus.presenter.map.MapViewModel;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import crashshield.ErrorReporter;

import executors.TaskExecutor;

import kotlin.jvm.internal.Intrinsics;

import messaging.MessagingIntentDispatcher;
import messaging.RequestDeduplicator;

import sdk.ContextProvider;
import sdk.ResultContinuation;
import sdk.UserSettings;

public final class CameraIdleListener
        implements GoogleMap.OnCameraIdleListener,
        SettingsFetcher.Callback, Continuation {

    /**
     * Chooses the branch in then: 2 resends a messaging intent, and any other value clears a
     * pending request key. The other callbacks ignore it.
     */
    public final int type;
    public final Object first;

    public final Object second;

    public CameraIdleListener(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void activateApp() {
        com.facebook.internal.o_2 settings = (com.facebook.internal.o_2) first;
        String appId = (String) second;

        if (!ErrorReporter.isObjectCrashing(ActivationTracker.class)) {
            try {
                Intrinsics.checkNotNullParameter(appId, "$appId");
                // Activation needs both this settings flag and the user's auto-log setting to be
                // true. A null settings object counts as false.
                boolean automaticLogging = settings != null && settings.h;
                boolean autoLogEnabled;
                // If the user settings class is marked as crashing, or reading the setting throws,
                // auto-logging is treated as off and no activation starts.
                if (!ErrorReporter.isObjectCrashing(UserSettings.class)) {
                    try {
                        UserSettings.INSTANCE.ensureInitialized();
                        autoLogEnabled = UserSettings.autoLogSetting.getValue();
                    } catch (Throwable th) {
                        ErrorReporter.handleThrowable(UserSettings.class, th);
                        autoLogEnabled = false;
                    }
                } else {
                    autoLogEnabled = false;
                }
                if (automaticLogging && autoLogEnabled) {
                    ActivationTracker activationTracker = ActivationTracker.INSTANCE;
                    activationTracker.getClass();
                    if (!ErrorReporter.isObjectCrashing(activationTracker)) {
                        try {
                            // The static started flag makes this one-shot: only the first call
                            // that qualifies schedules an ActivationTask, and later calls do
                            // nothing. The flag is set before execute is called.
                            if (!ActivationTracker.started) {
                                ActivationTracker.started = true;
                                ContextProvider.getExecutor().execute(new ActivationTask(appId, 0));
                            }
                        } catch (Throwable th) {
                            ErrorReporter.handleThrowable(activationTracker, th);
                        }
                    }
                }
            } catch (Throwable th2) {
                ErrorReporter.handleThrowable(ActivationTracker.class, th2);
            }
        }
    }

    @Override
    public final void onCameraIdle() {
        MapActivity mapActivity = (MapActivity) this.first;
        GoogleMap googleMap = (GoogleMap) this.second;
        Intrinsics.checkNotNullParameter(mapActivity, "this$0");
        Intrinsics.checkNotNullParameter(googleMap, "$it");
        MapViewModel viewModel = mapActivity.getViewModel();
        // Copies the target latitude, longitude and zoom of the map's current camera into a domain
        // value, which the view model's user repository stores as the last camera position.
        CameraPosition cameraPosition = new CameraPosition(googleMap.getCameraPosition().target.latitude, googleMap.getCameraPosition().target.longitude, googleMap.getCameraPosition().zoom);
        viewModel.getClass();
        viewModel.userRepository.setUltimaPosicaoCamera(cameraPosition);
    }

    @Override
    public final Object then(Task task) {
        switch (this.type) {
            case 2: {
                Context context = (Context) this.first;
                Intent intent = (Intent) this.second;
                // On Android O or later, a result of 402 from the first task resends the intent
                // through the messaging dispatcher and returns that new task. Any other result, or
                // an older platform, returns the original task unchanged.
                return PlatformVersion.isAtLeastO() && ((Integer) task.getResult()).intValue() == 402
                        ? MessagingIntentDispatcher.send(context, intent).continueWith(new TaskExecutor(3), new ResultContinuation(5)) : task;
            }
            default: {
                RequestDeduplicator deduplicator = (RequestDeduplicator) this.first;
                String key = (String) this.second;
                // The key is removed under the deduplicator's own lock, so a request with the same
                // key can start again once this task is done. The task is returned so that later
                // continuations see its result.
                synchronized (deduplicator) {
                    deduplicator.pendingRequests.remove(key);
                    return task;
                }
            }
        }
    }
}
