/*
 * One class serves as four callback kinds: an activity-result sink that ignores its input, a
 * version extractor that reports the app's minSdkVersion, a JSON parser that builds a Crashlytics
 * BinaryImage, and a FeatureManager callback. The feature-callback work is chosen by the
 * constructor's type and runs only when onCompleted receives true. Type 1 turns on custom-tab
 * prefetching, and type 2 starts an async Graph request for cloudbridge settings. Any other type
 * installs the crash handler and, when CrashShield is enabled, uploads stored instrument reports
 * as one batch.
 */
package app.map.callbacks

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.util.Base64
import android.util.JsonReader
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphRequestAsyncTask
import com.facebook.GraphRequestBatch
import com.facebook.HttpMethod
import com.facebook.LoggingBehavior
import com.facebook.UserSettingsManager
import com.facebook.appevents.cloudbridge.SettingsRequestCallback
import com.facebook.internal.FeatureManager
import com.facebook.internal.Utility
import com.facebook.internal.Validate
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentReportCallback
import com.facebook.internal.instrument.InstrumentReportFileFilter
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.internal.instrument.crashreport.CrashHandler
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform
import com.google.firebase.platforminfo.LibraryVersionComponent
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject

/**
 * Only onCompleted reads type; 1 and 2 pick their own branches, and every other value, including 0
 * or a negative, falls to the crash-reporting branch.
 */
class FlexibleCallback(private val type: Int) :
    ActivityResultCallback<ActivityResult>,
    FeatureManager.Callback,
    LibraryVersionComponent.VersionExtractor<Context>,
    CrashlyticsReportJsonTransform.ObjectParser<CrashlyticsReport.Session.Event.Application.Execution.BinaryImage> {
    override fun onActivityResult(result: ActivityResult) {
        // The result is not used.
    }
    override fun extract(context: Context): String {
        val applicationInfo: ApplicationInfo? = context.applicationInfo
        // ApplicationInfo.minSdkVersion exists only from API 24, so older devices and a null
        // applicationInfo both give an empty string; an app built with minSdk 21 running on
        // Android 7 gives "21".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && applicationInfo != null) {
            return applicationInfo.minSdkVersion.toString()
        }
        return ""
    }
    @Throws(IOException::class)
    override fun parse(reader: JsonReader): CrashlyticsReport.Session.Event.Application.Execution.BinaryImage {
        val builder = CrashlyticsReport.Session.Event.Application.Execution.BinaryImage.builder()
        // The reader must sit at the start of an object, because beginObject fails otherwise; keys
        // may come in any order, and unknown keys are skipped so that extra fields do not stop the
        // parse.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "name" -> builder.setName(reader.nextString())
                "uuid" -> {
                    // The uuid arrives Base64-encoded; it is decoded without line wrapping and the
                    // bytes are read back as a UTF-8 string.
                    val bytes = Base64.decode(reader.nextString(), Base64.NO_WRAP)
                    builder.setUuid(String(bytes, CrashlyticsReport.UTF_8))
                }
                "size" -> builder.setSize(reader.nextLong())
                "baseAddress" -> builder.setBaseAddress(reader.nextLong())
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return builder.build()
    }
    override fun onCompleted(enabled: Boolean) {
        when (type) {
            1 -> {
                // A false result leaves the flag as it was; this branch only ever sets it to true.
                if (enabled) FacebookSdk.hasCustomTabsPrefetching = true
            }
            2 -> {
                if (enabled) {
                    val behavior: LoggingBehavior = LoggingBehavior.APP_EVENTS
                    try {
                        val callback = SettingsRequestCallback()
                        val endpoint = HttpMethod.GET
                        // The request has no access token, uses GET and hands its response to
                        // SettingsRequestCallback; executeAsync returns at once without waiting
                        // for the reply.
                        val request = GraphRequest(
                            null,
                            "/cloudbridge_settings" + FacebookSdk.getApplicationId(),
                            null,
                            endpoint,
                            callback
                        )
                        FacebookSdk.isLoggingBehaviorEnabled(behavior)
                        request.executeAsync()
                    } catch (e: JSONException) {
                        e.stackTraceToString()
                        FacebookSdk.isLoggingBehaviorEnabled(behavior)
                    }
                }
            }
            else -> {
                if (enabled) {
                    // Locking on the companion makes the null check and the install one step, so
                    // two enables at the same moment cannot both install a handler.
                    synchronized(CrashHandler.Companion) {
                        if (UserSettingsManager.getAutoLogAppEventsEnabled()) {
                            // Stored crash reports are sent before the handler is installed, and
                            // only while automatic app-event logging is on.
                            CrashHandler.sendExceptionReports()
                        }
                        if (CrashHandler.instance != null) {
                            Log.w("r4.c", "Already enabled!")
                        } else {
                            // The new handler is built around whatever default handler was in
                            // place, and then it replaces that handler as the process default.
                            CrashHandler.instance = CrashHandler(Thread.getDefaultUncaughtExceptionHandler())
                            Thread.setDefaultUncaughtExceptionHandler(CrashHandler.instance)
                        }
                    }
                    // This runs whether or not the crash handler was installed just now or was
                    // already in place.
                    if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
                        ExceptionAnalyzer.enabled = true
                        if (UserSettingsManager.getAutoLogAppEventsEnabled() && !Utility.isDataProcessingRestricted()) {
                            // A missing report directory gives an empty array, so the loop does
                            // nothing and no batch is sent.
                            val reports = InstrumentUtility.getInstrumentReportDir()
                                ?.listFiles(InstrumentReportFileFilter()) ?: arrayOf()

                            val requests = ArrayList<GraphRequest>()
                            for (file in reports) {
                                val validReport = InstrumentData(file)
                                // Invalid reports get no request; a valid report whose JSON
                                // encoding fails is skipped the same way.
                                if (validReport.isValid()) {
                                    val requestParams = JSONObject()
                                    try {
                                        requestParams.put("crash_shield", validReport.toString())
                                        // For an app id of 123, the relative URL is
                                        // "123/instruments".
                                        val relativeUrl = String.format("%s/instruments", FacebookSdk.getApplicationId())
                                        requests.add(GraphRequest.newPostRequest(null, relativeUrl, requestParams, InstrumentReportCallback(validReport, 0)))
                                    } catch (e: JSONException) {
                                        // A report that cannot be encoded is skipped.
                                    }
                                }
                            }
                            // When no request was built, no batch is created and nothing goes over
                            // the network.
                            if (!requests.isEmpty()) {
                                val requestBatch = GraphRequestBatch(requests)
                                Validate.notEmptyAndContainsNoNulls(requestBatch)
                                GraphRequestAsyncTask(requestBatch).executeOnExecutor(FacebookSdk.getExecutor())
                            }
                        }
                        // CrashShield is switched on even when auto-logging is off or data
                        // processing is restricted, since only the upload depends on those checks.
                        CrashShieldHandler.enabled = true
                    }
                    FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck)
                }
            }
        }
    }
}
