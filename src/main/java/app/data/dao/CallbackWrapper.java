/*
 * Forwards events from several callback interfaces to one stored target. Every method except
 * then() casts target to the type it needs, so an instance only serves the callbacks that match
 * the object it was built with, and calling any other one throws ClassCastException. The methods
 * share no state besides target. onNativeAdLoaded updates fields on an AdmobProvider and then
 * decides whether to fire its onLoaded callback. then() ignores target and turns a response Bundle
 * into a string or an IOException.
 */
package app.data.dao;

import android.os.BaseBundle;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.zzcat;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import ads.admob.AdmobProvider;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Shared callback; what each callback method does depends on the type of the wrapped target.
 */
public final class CallbackWrapper implements OnCompleteListener, NativeAd.OnNativeAdLoadedListener, ActivityResultCallback, y5.b_2.a_2, w8.a_2, Continuation {
    public final Object target;

    public CallbackWrapper(Object target) {
        this.target = target;
    }

    /**
     * Casts target to a Kotlin Function1 and passes the activity result straight to it; a null
     * target fails the Intrinsics check before invoke.
     */
    @Override
    public final void onActivityResult(Object obj) {
        Function1 function1 = (Function1) this.target;
        ActivityResult activityResult = (ActivityResult) obj;
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(activityResult);
    }

    /**
     * Passes the bundle unchanged to target.a.b, with no null check on either side.
     */
    @Override
    public final void b(Bundle bundle) {
        ((u8.a_2) this.target).a.b(bundle);
    }

    /**
     * Calls c.b(item, 1) for each element of b.F() on the target, in iteration order, and always
     * returns null.
     */
    @Override
    public final Object execute() {
        w5.m_2 syncJob = (w5.m_2) this.target;
        Iterator<q5.m_2> it = syncJob.b.F().iterator();
        while (it.hasNext()) {
            syncJob.c.b(it.next(), 1);
        }
        return null;
    }

    @Override
    public final void onComplete(Task task) {
        UserAttributesPush userAttributesPush = (UserAttributesPush) this.target;
        Intrinsics.checkNotNullParameter(userAttributesPush, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        // A failed task only logs a warning with its exception, and no token is emitted in that
        // case.
        if (!task.isSuccessful()) {
            Log.w("getFirebaseToken", "Fetching FCM registration token failed", task.getException());
            return;
        }
        String str = (String) task.getResult();
        // A null token is logged as an empty string, but the null itself is still passed on to
        // FcmTokenEmitter.
        Log.d("FCMToken", str == null ? "" : str);
        FcmTokenEmitter fcmTokenEmitter = new FcmTokenEmitter(userAttributesPush, str, null);
        userAttributesPush.emitToken(fcmTokenEmitter);
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        AdmobProvider admobProvider = (AdmobProvider) this.target;
        Intrinsics.checkNotNullParameter(admobProvider, "this$0");
        admobProvider.nativeAd = nativeAd;
        admobProvider.refreshJob = null;
        ResponseInfo responseInfo = nativeAd.getResponseInfo();
        int i = 0;
        String str = admobProvider.tag;
        if (responseInfo != null) {
            ArrayList arrayList = responseInfo.b;
            if (arrayList != null) {
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    Log.i(str, "responseInfo: " + ((AdapterResponseInfo) it.next()).a.e);
                }
            }
        }
        // If the ad arrives after the provider was destroyed, it is destroyed here and onLoaded is
        // not called.
        if (admobProvider.destroyed) {
            Log.i(str, "Resposta retornada apóis a destruição da View");
            nativeAd.destroy();
            admobProvider.nativeAd = null;
            return;
        }
        // i becomes 1 only when adLoader is non-null and adLoader.c.zzi() returns false or throws
        // RemoteException, since z stays false on the exception. Example: a null adLoader leaves i
        // at 0, so only the log line below runs and onLoaded is never invoked.
        AdLoader adLoader = admobProvider.adLoader;
        if (adLoader != null) {
            boolean z = false;
            try {
                z = adLoader.c.zzi();
            } catch (RemoteException e) {
                zzcat.zzk("Failed to check if ad is loading.", e);
            }
            if (!z) {
                i = 1;
            }
        }
        if (i != 0) {
            Log.d(str, "Ad carregado!");
            admobProvider.onLoaded.invoke(admobProvider, null);
        } else {
            Log.i(str, "AdMob Native está carregando ainda");
        }
    }

    @Override
    public final Object then(Task task) throws IOException {
        // getResult(IOException.class) rethrows an IOException the task failed with unchanged,
        // while other failures come out wrapped in a RuntimeExecutionException.
        Object n = ((Task<?>) task).getResult(IOException.class);
        BaseBundle baseBundle = (Bundle) n;
        if (baseBundle == null) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        // Keys are checked in a fixed order: registration_id wins, then unregistered, and error is
        // read only when both are absent. Example: error "RST" throws INSTANCE_ID_RESET, error "X"
        // throws IOException("X"), and an empty Bundle is logged in full and throws
        // SERVICE_NOT_AVAILABLE.
        String string = baseBundle.getString("registration_id");
        if (string != null) {
            return string;
        }
        String string2 = baseBundle.getString("unregistered");
        if (string2 == null) {
            String string3 = baseBundle.getString("error");
            if ("RST".equals(string3)) {
                throw new IOException("INSTANCE_ID_RESET");
            }
            if (string3 != null) {
                throw new IOException(string3);
            }
            Log.w("FirebaseMessaging", "Unexpected response: " + baseBundle, new Throwable());
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        return string2;
    }
}
