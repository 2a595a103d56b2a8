/*
 * One class serves six callback interfaces, and each method casts the stored owner to the type it
 * needs. The methods handle a location-permission result for the map screen, the arrival of an
 * analytics connector for crash reporting, and a store clean-up run inside a synchronization
 * guard. They also cover two success continuations picked by the action code, the completion of an
 * intent, and remote-config activation. Only the success continuation reads the action code. The
 * caller must pair the owner type with the interface it is used as, or the cast throws.
 */
package app.map.callbacks;

import abt.ExperimentException;
import abt.Experiments;

import analytics.Connector;
import analytics.ListenerHandle;

import android.content.Intent;
import android.util.Log;

import androidx.activity.result.ActivityResultCallback;

import br.com.mivovo.onibus.presenter.map.MapActivity;

import breadcrumbs.BreadcrumbHandler;

import cache.ConfigCache;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import config.RemoteConfig;

import crash.AnalyticsProxy;
import crash.OriginListener;

import deferred.DeferredValue;
import deferred.ValueProvider;

import events.BlockingEventLogger;
import events.BreadcrumbReceiver;
import events.OriginEventLogger;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;

import store.LocalStore;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import topics.TopicOperation;
import topics.TopicStore;
import topics.TopicSubscriber;
import topics.WakefulIntents;

public final class MultiTaskListener implements ActivityResultCallback<Boolean>, SynchronizationGuard.CriticalSection, DeferredValue.Handler, SuccessContinuation,
        OnCompleteListener, Continuation {
    public final int action;
    public final Object owner;

    public MultiTaskListener(Object owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    /**
     * The location UI is refreshed last in every case. A grant also starts GPS updates, enables
     * the my-location layer when the map exists, and moves to the user.
     */
    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Boolean isGranted) {
        MapActivity activity = (MapActivity) this.owner;
        if (isGranted.booleanValue()) {
            activity.getGpsSensor().startUpdates();
            GoogleMap googleMap = activity.getGoogleMap();
            if (googleMap != null) {
                // The layer follows the activity's own permission check, not the result flag.
                googleMap.setMyLocationEnabled(activity.getHasLocationPermission());
            }
            activity.getViewModel().moveToUserLocation();
        }
        activity.updateLocationUi();
    }

    /**
     * Registers a listener with the connector under origin clx, falling back to crash. On success
     * it builds a breadcrumb receiver and a blocking event logger and installs both on the
     * listener and on the proxy.
     */
    @Override // deferred.DeferredValue.Handler
    public final void onAvailable(ValueProvider provider) {
        AnalyticsProxy proxy = (AnalyticsProxy) this.owner;
        com.facebook.shimmer.a_2 log = com.facebook.shimmer.a_2.c;
        log.e("AnalyticsConnector now available.", null);
        Connector connector = (Connector) provider.get();
        OriginEventLogger originLogger = new OriginEventLogger(connector);
        OriginListener listener = new OriginListener();
        ListenerHandle handle = connector.register("clx", listener);
        // A null handle means clx could not be registered, so crash is tried next; the warning
        // about a newer SDK is logged only when this fallback succeeds.
        if (handle == null) {
            log.e("Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
            handle = connector.register("crash", listener);
            if (handle != null) {
                log.o("A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
        }
        if (handle != null) {
            log.e("Registered Firebase Analytics listener.", null);
            BreadcrumbReceiver receiver = new BreadcrumbReceiver();
            BlockingEventLogger blockingLogger = new BlockingEventLogger(originLogger, TimeUnit.MILLISECONDS);
            // The proxy's lock is held while its handlers are copied into the receiver and the new
            // receiver and logger are assigned, so other code that locks the proxy sees these as
            // one step.
            synchronized (proxy) {
                for (BreadcrumbHandler handler : (ArrayList<BreadcrumbHandler>) proxy.handlers) {
                    receiver.addHandler(handler);
                }
                listener.breadcrumbReceiver = receiver;
                listener.eventLogger = blockingLogger;
                proxy.breadcrumbReceiver = receiver;
                proxy.eventLogger = blockingLogger;
            }
            return;
        }
        // Reached only when both origins fail; nothing is installed.
        log.o("Could not register Firebase Analytics listener; a listener is already registered.", null);
    }

    /**
     * Runs the store's cleanUp inside the guard and returns its result unchanged.
     */
    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final Object execute() {
        return ((LocalStore) this.owner).cleanUp();
    }

    /**
     * Action 3 builds a TopicOperation with code "U" for the owner topic. It appends the
     * serialized form to the store queue, tracks it with a new completion source and starts a
     * sync. The returned task completes through that source, not when sync returns. Any other
     * action ignores obj and returns a completed task holding the owner.
     */
    @Override // com.google.android.gms.tasks.SuccessContinuation
    public final Task then(Object obj) {
        switch (this.action) {
            case 3:
                String topic = (String) this.owner;
                TopicSubscriber subscriber = (TopicSubscriber) obj;
                TopicOperation operation = new TopicOperation("U", topic);
                TopicStore store = subscriber.store;
                // The queue is changed under the store's lock, so it does not race other code that
                // locks the store.
                synchronized (store) {
                    store.queue.add(operation.serialized);
                }
                TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
                // Tracking is registered before sync starts, so the source is in place whatever
                // sync does with the queued operation.
                subscriber.track(operation, taskCompletionSource);
                Task resultTask = taskCompletionSource.getTask();
                subscriber.sync();
                return resultTask;
            default:
                com.google.firebase.remoteconfig.internal.b_2.a_2 response = (com.google.firebase.remoteconfig.internal.b_2.a_2) this.owner;
                return Tasks.forResult(response);
        }
    }

    /**
     * Marks the owner intent complete once the task finishes, whether it succeeded or failed.
     */
    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        WakefulIntents.complete((Intent) this.owner);
    }

    /**
     * Returns true for any successful task and false otherwise. On success the activated cache is
     * reset to a completed null task and its storage is cleared. Any experiments array in the
     * result is then handed to the A/B testing component.
     */
    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        RemoteConfig remoteConfig = (RemoteConfig) this.owner;
        boolean activated = false;
        if (task.isSuccessful()) {
            ConfigCache configCache = remoteConfig.activatedCache;
            synchronized (configCache) {
                configCache.cachedTask = Tasks.forResult(null);
            }
            configCache.storage.clear();
            // A successful task with a null result still returns true; it only skips the
            // experiment update and logs an error.
            if (task.getResult() != null) {
                JSONArray experiments = ((com.google.firebase.remoteconfig.internal.a_2) task.getResult()).d;
                Experiments abTesting = remoteConfig.abTesting;
                if (abTesting != null) {
                    // Parse and update failures are logged and swallowed, so they never change the
                    // returned flag.
                    try {
                        abTesting.replaceAll(RemoteConfig.toExperimentList(experiments));
                    } catch (JSONException e) {
                        Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e);
                    } catch (ExperimentException abtError) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", abtError);
                    }
                }
            } else {
                Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
            }
            activated = true;
        }
        return Boolean.valueOf(activated);
    }
}
