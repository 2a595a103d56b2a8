/*
 * Wraps a deferred action and its two arguments as a plain Runnable. The type field selects the
 * branch in run, and that branch casts first and second to the types it needs, so a mismatched
 * pair fails with ClassCastException only when run executes. The branches restart a
 * once-per-second indexing timer, finish a scheduled job, queue a transport upload at highest
 * priority, or hand off to InMobi routines. Any type outside 0 to 5 takes the default branch.
 */
package app.tasks;

import android.app.job.JobParameters;
import android.util.Log;

import backend.TransportBackend;

import callbacks.BannerAdEvent;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.controllers.a_2$k;
import com.inmobi.media.r5_2;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;

import errors.ErrorReporter;

import events.EventPayload;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;

import runtime.StateMachine;
import runtime.TransportImpl;
import runtime.TransportRuntime;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.Transport;

public final class ActionRunnable implements Runnable {
    /**
     * Chooses the branch in run. Every value not listed as a case, including negative ones, goes
     * to the default branch.
     */
    public final int type;
    /**
     * Both arguments are untyped. Their meaning depends entirely on type, and run casts them
     * without checking.
     */
    public final Object first;
    public final Object second;

    public ActionRunnable(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    // Runs one of several deferred actions, selected by type.
    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                IndexingManager indexingManager = (IndexingManager) first;
                TimerTask timerTask = (TimerTask) second;
                // If ErrorReporter reports IndexingManager as disabled, nothing is rescheduled.
                if (ErrorReporter.isDisabled(IndexingManager.class)) {
                    return;
                }
                try {
                    Intrinsics.checkNotNullParameter(indexingManager, "this$0");
                    Intrinsics.checkNotNullParameter(timerTask, "$indexingTask");
                    try {
                        // The old timer is cancelled first so only one timer drives the task.
                        // Without this, each run would add another repeating schedule.
                        Timer timer = indexingManager.timer;
                        if (timer != null) {
                            timer.cancel();
                        }
                        indexingManager.indexingTask = null;
                        Timer newTimer = new Timer();
                        // Delay 0 with period 1000 runs the task at once and then every second at
                        // a fixed rate. A TimerTask can be scheduled only once, so passing a task
                        // that was already scheduled or cancelled throws IllegalStateException,
                        // which is caught below.
                        newTimer.scheduleAtFixedRate(timerTask, 0L, 1000L);
                        indexingManager.timer = newTimer;
                        return;
                    } catch (Exception exception) {
                        Log.e(IndexingManager.TAG, "Error scheduling indexing job", exception);
                        return;
                    }
                } catch (Throwable throwable) {
                    ErrorReporter.handleThrowable(IndexingManager.class, throwable);
                    return;
                }
            case 1:
                JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) first;
                JobParameters jobParameters = (JobParameters) second;
                // The false argument tells the system the job needs no reschedule, so it is not
                // retried.
                jobInfoSchedulerService.jobFinished(jobParameters, false);
                return;
            case 2:
                TransportBackend transportBackend = (TransportBackend) first;
                CountDownLatch countDownLatch = (CountDownLatch) second;
                Priority priority = Priority.HIGHEST;
                Transport<EventPayload> transport = transportBackend.transport;
                // The priority override works only on TransportImpl. Any other transport throws
                // IllegalArgumentException, and the latch is then never counted down.
                if (transport instanceof TransportImpl) {
                    StateMachine stateMachine = ((TransportImpl) transport).stateMachine.withPriority(priority);
                    TransportRuntime.getInstance().workInitiator.schedule(stateMachine, 1);
                    // The count-down comes after scheduling, so a thread waiting on the latch
                    // resumes only once the work has been queued.
                    countDownLatch.countDown();
                    return;
                }
                throw new IllegalArgumentException("Expected instance of TransportImpl.");
            case 3:
                // Cases 3 to 5 and the default forward both arguments, cast, to InMobi static
                // routines. Nothing is caught here.
                InMobiBanner.a((InMobiBanner) first, (BannerAdEvent) second);
                return;
            case 4:
                com.inmobi.ads.controllers.a_2 controller = (com.inmobi.ads.controllers.a_2) first;
                WeakReference weakReference = (WeakReference) second;
                a_2$k.a(controller, weakReference);
                return;
            case 5:
                r5_2.a((r5_2) first, (String) second);
                return;
            default:
                InMobiSdk.c((SdkInitializationListener) first, (String) second);
                return;
        }
    }
}
