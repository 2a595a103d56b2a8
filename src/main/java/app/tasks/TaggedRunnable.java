/*
 * Holds a type code and two arguments and, when run, casts the arguments according to type to
 * perform one deferred action. The actions are logging a Facebook app event, completing a Firebase
 * Messaging task, forwarding to InMobi controller routines, or resizing and showing a popup
 * spinner. Arguments of the wrong type for a code fail with ClassCastException only at run time.
 */
package app.tasks;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.widget.ListPopupWindow;

import com.facebook.appevents.m_2;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.inmobi.ads.InMobiAdRequestStatus;

import errors.ErrorReporter;

import kotlin.jvm.internal.Intrinsics;

import lvo.views.CustomPopupSpinner;

import sdk.ContextProvider;

public final class TaggedRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public TaggedRunnable(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    // Runs one of several deferred actions, selected by type.
    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                String eventName = (String) first;
                Bundle bundle = (Bundle) second;
                // Skipped when ErrorReporter reports FacebookEventLogger as disabled. Any
                // throwable raised below goes to ErrorReporter instead of propagating.
                if (ErrorReporter.isDisabled(FacebookEventLogger.class)) {
                    return;
                }
                try {
                    Intrinsics.checkNotNullParameter(eventName, "$eventName");
                    Intrinsics.checkNotNullParameter(bundle, "$parameters");
                    Context context = ContextProvider.getApplicationContext();
                    new m_2(context).a.d(bundle, eventName);
                    return;
                } catch (Throwable throwable) {
                    ErrorReporter.handleThrowable(FacebookEventLogger.class, throwable);
                    return;
                }
            case 1:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) first;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) second;
                // getClass() serves only as a null check. A null FirebaseMessaging throws
                // NullPointerException here, outside the try, so the task source is left
                // incomplete.
                firebaseMessaging.getClass();
                try {
                    // The value returned by a() becomes the task's result. An Exception thrown by
                    // it fails the task instead.
                    taskCompletionSource.setResult(firebaseMessaging.a());
                    return;
                } catch (Exception exception) {
                    taskCompletionSource.setException(exception);
                    return;
                }
            case 2:
                com.inmobi.ads.controllers.a_2.a((Context) first, (com.inmobi.ads.controllers.a_2) second);
                return;
            case 3:
                com.inmobi.ads.controllers.e_2.r((com.inmobi.ads.controllers.e_2) first, (InMobiAdRequestStatus) second);
                return;
            default:
                // The default branch, taken for every type other than 0 to 3, resizes before
                // showing so the popup opens at its updated size.
                CustomPopupSpinner customPopupSpinner = (CustomPopupSpinner) first;
                ListPopupWindow popupWindow = (ListPopupWindow) second;
                Intrinsics.checkNotNullParameter(customPopupSpinner, "this$0");
                Intrinsics.checkNotNullParameter(popupWindow, "$this_apply");
                customPopupSpinner.updatePopupSize(popupWindow);
                ListPopupWindow popup = customPopupSpinner.popup;
                // If the spinner's popup field is null, only the size update takes place.
                if (popup != null) {
                    popup.show();
                    return;
                }
                return;
        }
    }
}
