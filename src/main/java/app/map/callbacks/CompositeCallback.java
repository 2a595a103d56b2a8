/*
 * Gathers unrelated callbacks behind one source object, which each entry point casts differently.
 * It is the map screen for clicks and the location-settings result, an event store for clearing
 * dropped-event rows, and a list of pending tasks for a downloaded weight file. It is also a
 * deferred proxy, a view that receives IME content, a function that receives a resolution request,
 * and a report coordinator for enqueued crash reports. The longest path, onComplete, parses the
 * file into named tensors, renames their keys, builds a prediction model and then starts one rule
 * download per pending task.
 */
package app.map.callbacks;

import android.app.Activity;
import android.content.ClipData;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import br.com.mivovo.onibus.presenter.ad.LVOAdFragment;
import br.com.mivovo.onibus.presenter.map.MapActivity;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import crash.DeferredProxy;
import crashshield.ErrorReporter;
import deferred.ComponentProvider;
import deferred.DeferredHandler;
import deferred.PlaceholderHandler;
import download.FileDownloadTask;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import ml.ModelStore;
import ml.PredictionModel;
import ml.RuleDownloadCallback;
import ml.Tensor;
import ml.WeightParser;

import org.json.JSONArray;
import org.json.JSONObject;

import persistence.EventStore;
import reports.QueuedReport;
import reports.ReportCoordinator;
import text.StringBuilders;

public final class CompositeCallback implements ActivityResultCallback<androidx.activity.result.ActivityResult>, FileDownloadTask.Callback, EventStore.DatabaseFunction,
        Continuation, InputConnectionCompat.OnCommitContentListener, OnFailureListener, com.facebook.login.s.d_2,
        DeferredHandler, View.OnClickListener {

    /**
     * Untyped payload. Its required type depends on which method is called, and a mismatch shows
     * up only as a ClassCastException inside that method.
     */
    public final Object source;

    /**
     * Leaves kind at 0, so a click on an object built this way takes the banner-close path.
     */
    public CompositeCallback(Object source) {
        this.source = source;
    }

    /** Which click this is: 0 is the promo banner's close button, with a MapActivity source. */
    private int kind;

    public CompositeCallback(Object source, int kind) {
        this(source);
        this.kind = kind;
    }

    /**
     * Kind 0 closes the promo banner the way the search button does (ClickDispatcher kind 0): the
     * banner slides up, then the top banner ad is hidden.
     */
    @Override
    public void onClick(View view) {
        // Any kind other than 0 ignores the click.
        if (kind != 0) {
            return;
        }
        MapActivity activity = (MapActivity) this.source;
        // The lambda runs once the banner has been hidden. It hides the ad fragment's banner if
        // there is a fragment, then calls showAd with null.
        MapActivity.Companion.hideTopSheet(activity.binding.myTopSheetBannerAds.topSheetBanner, () -> {
            LVOAdFragment adFragment = activity.getAdFragment();
            if (adFragment != null) {
                adFragment.setBannerVisible(false);
            }
            activity.showAd(null);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        MapActivity activity = (MapActivity) this.source;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // RESULT_OK means location was turned on. The refusal flag is cleared, then the code
        // either asks for fine-location permission or, if permission is already granted, starts
        // GPS updates and enables the my-location layer. Any other result records that GPS was
        // refused.
        if (result.getResultCode() == Activity.RESULT_OK) {
            activity.gpsRefused = false;
            if (!activity.getHasLocationPermission()) {
                ActivityResultLauncher<String> gpsPermission = activity.gpsPermission;
                // The launcher must be registered before this result arrives. Otherwise an
                // uninitialized-property exception is thrown.
                if (gpsPermission == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gpsPermission");
                    throw null;
                }
                gpsPermission.launch("android.permission.ACCESS_FINE_LOCATION");
            } else {
                activity.getGpsSensor().startUpdates();
                activity.enableMyLocation();
            }
        } else {
            activity.gpsRefused = true;
        }
    }

    @Override
    public Object apply(Object o) {
        EventStore store = (EventStore) this.source;
        SQLiteDatabase database = (SQLiteDatabase) o;
        store.getClass();
        // Deletes every dropped-event row, then sets the last metrics upload time to the store
        // clock's current time. Both statements run on the database passed in, and null is
        // returned because there is no result.
        database.compileStatement("DELETE FROM log_event_dropped").execute();
        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime()).execute();
        return null;
    }

    @Override
    public void onComplete(File file) {
        List tasks = (List) this.source;
        Intrinsics.checkNotNullParameter(tasks, "$slaves");
        Intrinsics.checkNotNullParameter(file, "file");
        // File layout: little-endian int with the JSON length, JSON of tensor shapes, then the float data in sorted key order
        HashMap weights;
        parse: {
            // Only a complete, successful parse leaves through break parse with a filled map.
            // Every other exit falls through to the null assignment below: a crashing-class mark,
            // an exception, a file shorter than 4 bytes, a JSON length past the end, or a tensor
            // that runs past the end.
            if (!ErrorReporter.isObjectCrashing(WeightParser.class)) {
                try {
                    InputStream stream = new FileInputStream(file);
                    // available() is used as the file size, and the whole file is read into memory
                    // at once.
                    int available = stream.available();
                    DataInputStream dataStream = new DataInputStream(stream);
                    byte[] bytes = new byte[available];
                    dataStream.readFully(bytes);
                    dataStream.close();
                    if (available >= 4) {
                        int index = 0;
                        ByteBuffer header = ByteBuffer.wrap(bytes, 0, 4);
                        header.order(ByteOrder.LITTLE_ENDIAN);
                        int jsonLength = header.getInt();
                        // offset begins after the 4-byte header and the JSON text. For example, a
                        // JSON length of 20 puts the first float at byte 24.
                        int offset = jsonLength + 4;
                        if (available >= offset) {
                            String json = new String(bytes, 4, jsonLength, Charsets.UTF_8);
                            JSONObject object = new JSONObject(json);
                            JSONArray names = object.names();
                            int length = names.length();
                            String[] keys = new String[length];
                            int lastKey = length - 1;
                            if (lastKey >= 0) {
                                int k = 0;
                                while (true) {
                                    int next = k + 1;
                                    keys[k] = names.getString(k);
                                    if (next > lastKey) {
                                        break;
                                    }
                                    k = next;
                                }
                            }
                            // Keys are sorted so that they match the stored order of the float
                            // blocks, because the JSON object's names come in no guaranteed order.
                            if (length > 1) {
                                Arrays.sort(keys);
                            }
                            weights = new HashMap<>();
                            int k = 0;
                            while (true) {
                                if (k >= length) {
                                    break parse;
                                }
                                String key = keys[k];
                                k++;
                                if (key == null) {
                                    continue;
                                }
                                JSONArray shapeArray = object.getJSONArray(key);
                                int dimensions = shapeArray.length();
                                int[] shape = new int[dimensions];
                                int lastDimension = dimensions - 1;
                                int size;
                                if (lastDimension >= 0) {
                                    size = 1;
                                    while (true) {
                                        int next = index + 1;
                                        // The element count is the product of the dimensions.
                                        // Shape [3, 4] gives size 12, read as 48 bytes. An empty
                                        // shape leaves size at 1.
                                        size *= shape[index] = shapeArray.getInt(index);
                                        if (next > lastDimension) {
                                            break;
                                        }
                                        index = next;
                                    }
                                } else {
                                    size = 1;
                                }
                                int byteCount = size * 4;
                                int end = offset + byteCount;
                                // If a tensor would run past the end of the file, the loop stops
                                // and the parse produces null, not a partial map.
                                if (end > available) {
                                    break;
                                }
                                ByteBuffer buffer = ByteBuffer.wrap(bytes, offset, byteCount);
                                buffer.order(ByteOrder.LITTLE_ENDIAN);
                                Tensor tensor = new Tensor(shape);
                                buffer.asFloatBuffer().get(tensor.data, 0, size);
                                weights.put(key, tensor);
                                // index goes back to 0 for the next key's shape, and offset moves
                                // past the bytes just read.
                                index = 0;
                                offset = end;
                            }
                        }
                    }
                } catch (Exception e) {
                } catch (Throwable e) {
                    ErrorReporter.handleThrowable(WeightParser.class, e);
                }
            }
            weights = null;
        }
        HashMap renamedWeights;
        remap: {
            invalid: {
                // Keys found in the model's mapping are renamed, and other keys are kept as they
                // are. A mapping entry whose value is null makes the whole result null.
                if (weights != null) {
                    renamedWeights = new HashMap<>();
                    Map keyMapping;
                    if (!ErrorReporter.isObjectCrashing(PredictionModel.class)) {
                        try {
                            keyMapping = PredictionModel.weightKeyMapping;
                        } catch (Throwable e) {
                            ErrorReporter.handleThrowable(PredictionModel.class, e);
                            keyMapping = null;
                        }
                    } else {
                        keyMapping = null;
                    }
                    for (Map.Entry entry : (Set<Map.Entry>) weights.entrySet()) {
                        String key = (String) entry.getKey();
                        if (keyMapping.containsKey(entry.getKey())) {
                            key = (String) keyMapping.get(entry.getKey());
                            if (key == null) {
                                break invalid;
                            }
                        }
                        renamedWeights.put(key, entry.getValue());
                    }
                    break remap;
                }
            }
            renamedWeights = null;
        }
        PredictionModel model;
        // If the constructor throws, model stays null and no rule downloads start.
        if (renamedWeights != null) {
            try {
                model = new PredictionModel(renamedWeights);
            } catch (Exception e) {
                model = null;
            }
        } else {
            model = null;
        }
        if (model != null) {
            for (ModelStore.Task task : (List<ModelStore.Task>) tasks) {
                // Each rule file name is built from the task's use case, an underscore, its
                // version id and the suffix _rule.
                String ruleFileName = StringBuilders.appendAndBuild(new StringBuilder().append(task.useCase).append('_'), task.versionId, "_rule");
                RuleDownloadCallback callback = new RuleDownloadCallback(task, model);
                ModelStore.Task.Downloader.download(task.ruleUri, ruleFileName, callback);
            }
        }
    }

    @Override
    public void handle(ComponentProvider provider) {
        DeferredProxy proxy = (DeferredProxy) this.source;
        synchronized (proxy) {
            // While the delegate is still a placeholder, the provider is also queued in
            // pendingHandlers. Either way it is then passed to the current delegate. The lock
            // keeps the delegate check and the queueing together.
            if (proxy.delegate instanceof PlaceholderHandler) {
                proxy.pendingHandlers.add(provider);
            }
            proxy.delegate.handle(provider);
            return;
        }
    }

    public boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int flags, Bundle opts) {
        View view = (View) this.source;
        int sdkInt = Build.VERSION.SDK_INT;
        boolean received = true;
        // On API 25 and later, when the read-URI grant flag is set, permission is requested first.
        // If that fails, the content is refused with false. The platform InputContentInfo is then
        // put into a copy of opts, so the caller's bundle is left unchanged.
        if (sdkInt >= Build.VERSION_CODES.N_MR1 && (flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                inputContentInfoCompat.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            InputContentInfo inputContentInfo = (InputContentInfo) inputContentInfoCompat.unwrap();
            if (opts == null) {
                opts = new Bundle();
            } else {
                opts = new Bundle(opts);
            }
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
        }
        // The description, content URI, link URI and extras are repackaged as content coming from
        // the input method and offered to the view.
        ClipData clipData = new ClipData(inputContentInfoCompat.getDescription(), new ClipData.Item(inputContentInfoCompat.getContentUri()));
        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clipData, ContentInfoCompat.SOURCE_INPUT_METHOD);
        Uri linkUri = inputContentInfoCompat.getLinkUri();
        builder.setLinkUri(linkUri);
        builder.setExtras(opts);
        // performReceiveContent returns the part the view did not consume. Null means all of it
        // was taken, which is reported as true.
        if (ViewCompat.performReceiveContent(view, builder.build()) == null) {
            return received;
        }
        return false;
    }

    @Override
    public void onFailure(Exception exc) {
        Function1 function1 = (Function1) this.source;
        Intrinsics.checkNotNullParameter(function1, "$isOff");
        Intrinsics.checkNotNullParameter(exc, "exception");
        // Only resolvable errors are handled: their resolution's intent sender is wrapped in a
        // request and passed to the function. Other exceptions are dropped. Failures while
        // building the request are printed and recorded to Crashlytics.
        if (exc instanceof ResolvableApiException) {
            try {
                function1.invoke(new IntentSenderRequest.Builder(((ResolvableApiException) exc).getResolution().getIntentSender()).build());
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    @Override
    public Object then(Task task) {
        ((ReportCoordinator) this.source).getClass();
        // Returns true when the report task succeeded, after trying to delete the report file. A
        // failed delete does not change the result. A failed task returns false.
        boolean successful = task.isSuccessful();
        com.facebook.shimmer.a_2 logger = com.facebook.shimmer.a_2.c;
        boolean enqueued;
        if (successful) {
            QueuedReport report = (QueuedReport) task.getResult();
            logger.e("Crashlytics report successfully enqueued to DataTransport: " + report.getSessionId(), null);
            File reportFile = report.getReportFile();
            if (reportFile.delete()) {
                logger.e("Deleted report file: " + reportFile.getPath(), null);
            } else {
                logger.o("Crashlytics could not delete report file: " + reportFile.getPath(), null);
            }
            enqueued = true;
        } else {
            logger.o("Crashlytics report could not be enqueued to DataTransport", task.getException());
            enqueued = false;
        }
        return enqueued;
    }
}
