/*
 * A Runnable with a selector, a target and an argument, each branch casting them to its own types.
 * Branch 1 saves a list through a DAO helper, and branch 2 completes a callback. Branch 3 checks
 * which SDK kit classes can be loaded and logs an initialization event only when that set differs
 * from the stored bitmask. Branch 4 decides, using counters shared in EventRetryStore, whether
 * failed events are requeued for retry. The remaining branches forward both values to static
 * helpers.
 */
package app.tasks2;

import android.content.Context;

import androidx.room.QueryInterceptorDatabase;
import android.content.SharedPreferences;
import android.os.Bundle;

import appevents.EventRetryStore;

import br.com.mivovo.onibus.domain.repositories.SalvarLocalCoroutine;

import callbacks.CallbackDispatcher;
import callbacks.CallbackRegistry;

import collections.CollectionUtils;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.l8_2;
import com.inmobi.media.r5_2;

import app.data.dao.RegiaoDao;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

// Runs one of several small tasks, chosen by type.
public final class KitsInitTask implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    public KitsInitTask(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        Object argumentValue = this.argument;
        Object targetValue = this.target;
        switch (this.type) {
            case 0:
                QueryInterceptorDatabase database = (QueryInterceptorDatabase) targetValue;
                String query = (String) argumentValue;
                Intrinsics.checkNotNullParameter(database, "this$0");
                Intrinsics.checkNotNullParameter(query, "$query");
                throw null;
            case 1:
                SalvarLocalCoroutine.save((RegiaoDao) targetValue, (List) argumentValue);
                return;
            case 2:
                CallbackRegistry.Callback callback = (CallbackRegistry.Callback) targetValue;
                CallbackDispatcher dispatcher = (CallbackDispatcher) argumentValue;
                Intrinsics.checkNotNullParameter(callback, "$callback");
                Intrinsics.checkNotNullParameter(dispatcher, "this$0");
                ((CallbackRegistry.DefaultCallback) callback).onComplete();
                return;
            case 3:
                Context context = (Context) targetValue;
                com.facebook.appevents.o_2 logger = (com.facebook.appevents.o_2) argumentValue;
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(logger, "$logger");
                Bundle kitLibsIncluded = new Bundle();
                // The two arrays are parallel: index j pairs a class name with the bundle key it
                // sets, and both hold 11 entries.
                String[] kitClasses = new String[]{"com.facebook.core.Core", "com.facebook.login.Login", "com.facebook.share.Share", "com.facebook.places.Places", "com.facebook.messenger.Messenger", "com.facebook.applinks.AppLinks", "com.facebook.marketing.Marketing", "com.facebook.gamingservices.GamingServices", "com.facebook.all.All", "com.android.billingclient.api.BillingClient", "com.android.vending.billing.IInAppBillingService"};
                String[] kitParams = new String[]{"core_lib_included", "login_lib_included", "share_lib_included", "places_lib_included", "messenger_lib_included", "applinks_lib_included", "marketing_lib_included", "gamingservices_lib_included", "all_lib_included", "billing_client_lib_included", "billing_service_lib_included"};
                // One bit per kit class found on the classpath
                int totalMask = 0;
                // The loop runs j from 0 to 10, covering all 11 pairs. For example, if only the
                // first and tenth classes load, the mask is 1 | 1<<9 = 513.
                int j = 0;
                do {
                    int i2 = j + 1;
                    String kitClass = kitClasses[j];
                    String kitParam = kitParams[j];
                    try {
                        // A class that cannot be found leaves its bit unset and its key absent
                        // from the bundle.
                        Class.forName(kitClass);
                        kitLibsIncluded.putInt(kitParam, 1);
                        totalMask |= 1 << j;
                    } catch (ClassNotFoundException unused) {}
                    j = i2;
                } while (j <= 10);
                SharedPreferences preferences = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE);
                // The stored mask defaults to 0. On a first run where no kit class loads, the mask
                // is also 0, so nothing is written or logged.
                if (preferences.getInt("kitsBitmask", 0) != totalMask) {
                    // apply() writes the new mask in the background. The event below is sent only
                    // when the mask changed.
                    preferences.edit().putInt("kitsBitmask", totalMask).apply();
                    logger.f("fb_sdk_initialize", kitLibsIncluded);
                }
                return;
            case 4:
                Integer errorCode = (Integer) targetValue;
                List<String> list = (List) argumentValue;
                Intrinsics.checkNotNullParameter(list, "$processedEvents");
                List<Integer> excludedCodes = EventRetryStore.excludedCodes;
                // An error code in the excluded list never leads to a retry, whatever else holds.
                boolean retry = !CollectionUtils.contains(excludedCodes, errorCode);
                // Retrying also requires the code to be in the retry list. Other codes leave the
                // pending queue and counter untouched.
                if (retry && CollectionUtils.contains(EventRetryStore.retryCodes, errorCode)) {
                    // After five requeues the counter reaches 5. The next retryable failure then
                    // clears the whole pending queue and resets the counter instead of requeuing.
                    if (EventRetryStore.retryCount >= 5) {
                        EventRetryStore.getPendingEvents().clear();
                        EventRetryStore.retryCount = 0;
                    } else {
                        // Processed events are inserted at the front of the pending list, ahead of
                        // anything already queued.
                        EventRetryStore.getPendingEvents().addAll(0, list);
                        EventRetryStore.retryCount++;
                    }
                }
                return;
            case 5:
                com.inmobi.ads.controllers.c_2.B((com.inmobi.ads.controllers.c_2) targetValue, (AdMetaInfo) argumentValue);
                return;
            case 6:
                l8_2.D((l8_2) targetValue, (AdMetaInfo) argumentValue);
                return;
            default:
                r5_2.c((r5_2) targetValue, (String) argumentValue);
                return;
        }
    }
}
