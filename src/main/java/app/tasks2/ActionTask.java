/*
 * A Runnable that stores one target object and an integer selector, and performs that selector's
 * work in run(). run() casts the target to the type that branch expects, so the selector and
 * target must be paired correctly or run() throws a ClassCastException. Selector 2 cancels a
 * worker's job after its future was cancelled. Selector 3 sizes a map screen's bottom sheet.
 * Selector 4 delivers a stored value or error to a result task's listeners. The other selectors
 * hand the target to a static helper.
 */
package app.tasks2;

import android.view.View;

import androidx.work.CoroutineWorker;

import br.com.mivovo.onibus.presenter.map.MapActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.inmobi.media.ed_2;
import com.inmobi.media.q8_2;
import com.inmobi.media.v7_2;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import com.inmobi.unifiedId.InMobiUnifiedIdService;

import databinding.ActivityMapBinding;

import androidx.room.QueryInterceptorDatabase;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

import lottie.HostHolder;
import lottie.ResultListener;
import lottie.ResultTask;

import utils.PxKt;

import utils.LogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

// Runs one of several small tasks, chosen by type.
public final class ActionTask implements Runnable {
    /**
     * Picks the branch in run(). Values 0 through 7 pick a case, and any other value, negative
     * ones included, falls to the default branch.
     */
    public final int type;
    /**
     * Nothing checks the target's type before run() casts it to the class the chosen branch needs.
     */
    public final Object target;

    public ActionTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter((QueryInterceptorDatabase) this.target, "this$0");
                throw null;
            case 1:
                Intrinsics.checkNotNullParameter((androidx.room.QueryInterceptorStatement) this.target, "this$0");
                throw null;
            case 2:
                CoroutineWorker worker = (CoroutineWorker) this.target;
                Intrinsics.checkNotNullParameter(worker, "this$0");
                // The job is cancelled only when the future holds a BaseFuture.Cancellation value; any other
                // outcome leaves the job alone.
                if (worker.getFuture$work_runtime_release().isCancelled()) {
                    // Cancels the job with no cause attached.
                    worker.getJob$work_runtime_release().cancel(null);
                }
                return;
            case 3:
                MapActivity activity = (MapActivity) this.target;
                // The log lines here mark the start and the successful end of the sheet sizing; an
                // absent binding never reaches the end message.
                Logger.getInstance().log("Configurando altura ButtonSheet");
                ActivityMapBinding binding = activity.binding;
                if (binding != null) {
                    // Peek height is the sheet's measured height plus the value toPx(40) returns.
                    // For example, if toPx(40) yields 80, a 300 px sheet peeks at 380 px. The
                    // measured height is 0 if the sheet has not been laid out yet.
                    int height = binding.mySheet.bottomSheet.getMeasuredHeight() + PxKt.toPx(40);
                    BottomSheetBehavior<View> sheet = activity.getBottomSheet();
                    if (sheet != null) {
                        // The true argument animates the change to the new peek height.
                        sheet.setPeekHeight(height, true);
                    }
                    // The ad is hidden only when a sheet exists and is collapsed; a null sheet
                    // leaves the ad as it is.
                    BottomSheetBehavior<View> currentSheet = activity.getBottomSheet();
                    boolean collapsed = currentSheet != null && currentSheet.getState() == BottomSheetBehavior.STATE_COLLAPSED;
                    if (collapsed) {
                        MapActivity.Companion.hideAd(activity.getAdFbBottomSheet());
                    }
                    Logger.getInstance().log("Altura: OK");
                    return;
                }
                // A null binding throws the uninitialized property exception for "binding", so the
                // sheet is neither resized nor checked.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 4:
                ResultTask task = (ResultTask) this.target;
                HostHolder result = task.result;
                // A task with no stored result yet does nothing and notifies no one.
                if (result != null) {
                    Object value = result.value;
                    if (value != null) {
                        task.notifySuccess(value);
                    } else {
                        // The error may itself be null if the result holds neither a value nor an
                        // exception; it is still passed on as is.
                        Throwable error = result.exception;
                        synchronized (task) {
                            // Listeners are copied and then called while the task's monitor is
                            // held, so other code synchronized on the task waits until every
                            // listener has run.
                            ArrayList arrayList = new ArrayList<>(task.listeners);
                            if (arrayList.isEmpty()) {
                                // With no listeners, the error is logged as a warning rather than
                                // dropped silently.
                                LogUtil.warning("Lottie encountered an error but no failure listener was added:", error);
                            } else {
                                for (ResultListener listener : (ArrayList<ResultListener>) arrayList) {
                                    listener.onResult(error);
                                }
                            }
                        }
                    }
                }
                return;
            case 5:
                ed_2.a((ed_2) this.target);
                return;
            case 6:
                q8_2.a((q8_2) this.target);
                return;
            case 7:
                v7_2.b((WeakReference) this.target);
                return;
            // Catches every selector outside 0 through 7.
            default:
                InMobiUnifiedIdService.b((InMobiUnifiedIdInterface) this.target);
                return;
        }
    }
}
