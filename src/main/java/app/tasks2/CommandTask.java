/*
 * A Runnable holding a selector, a target and an argument. run() casts both objects to the types
 * the selected branch expects and calls into the matching collaborator. Branch 0 runs a command
 * and then always asks its transaction executor to schedule the next one. Branch 1 queries product
 * details through a billing wrapper behind a crash guard. Branch 2 passes an event to the handler
 * stored as a map entry's key. The other branches forward both values to static helpers. The
 * second constructor fixes the selector at 1 for billing callers.
 */
package app.tasks2;

import androidx.room.TransactionExecutor;

import billing.BillingWrapper;
import billing.PurchaseHistoryQuery;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.c5_2;
import com.inmobi.media.d2_2;
import com.inmobi.media.f2_2;
import com.inmobi.media.i8_2;
import com.inmobi.media.j8_2;
import com.inmobi.media.l8_2;
import com.inmobi.media.s8_2;
import com.inmobi.media.sb_2;

import errors.ErrorReporter;

import events.Event;
import events.EventHandler;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Map;

// Runs one of several small tasks, chosen by type.
public final class CommandTask implements Runnable {
    public final int type;
    public final Object target;
    /**
     * Second operand for the branch; its expected type depends on the selector, just as the
     * target's does.
     */
    public final Object argument;

    public CommandTask(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Both fields are read once into locals, and each branch casts them as it needs.
        Object argumentValue = this.argument;
        Object targetValue = this.target;
        switch (this.type) {
            case 0:
                Runnable command = (Runnable) targetValue;
                TransactionExecutor executor = (TransactionExecutor) argumentValue;
                Intrinsics.checkNotNullParameter(command, "$command");
                Intrinsics.checkNotNullParameter(executor, "this$0");
                // Because of the finally block, scheduleNext runs even when the command throws, so
                // the executor keeps draining its queue. The exception still propagates to the
                // caller afterwards.
                try {
                    command.run();
                    return;
                } finally {
                    executor.scheduleNext();
                }
            case 1:
                BillingWrapper wrapper = (BillingWrapper) argumentValue;
                Runnable queryPurchaseHistoryRunnable = (Runnable) targetValue;
                BillingWrapper.Companion companion = BillingWrapper.Companion;
                // When the reporter flags BillingWrapper as crashing, the query is skipped
                // entirely and nothing is reported.
                if (ErrorReporter.isCrashing(BillingWrapper.class)) {
                    return;
                }
                try {
                    Intrinsics.checkNotNullParameter(wrapper, "this$0");
                    Intrinsics.checkNotNullParameter(queryPurchaseHistoryRunnable, "$queryPurchaseHistoryRunnable");
                    // A new ArrayList copy of productIds is passed, so queryDetails works on its
                    // own list rather than the wrapper's field.
                    wrapper.queryDetails(new ArrayList(wrapper.productIds), queryPurchaseHistoryRunnable);
                    return;
                } catch (Throwable th) {
                    ErrorReporter.report(BillingWrapper.class, th);
                    return;
                }
            case 2:
                ((EventHandler) ((Map.Entry) targetValue).getKey()).handle((Event) argumentValue);
                return;
            case 3:
                com.inmobi.ads.controllers.c_2.A((com.inmobi.ads.controllers.c_2) targetValue, (AdMetaInfo) argumentValue);
                return;
            case 4:
                com.inmobi.ads.controllers.e_2.u((com.inmobi.ads.controllers.e_2) targetValue, (sb_2) argumentValue);
                return;
            case 5:
                f2_2.a((d2_2) targetValue, (c5_2) argumentValue);
                return;
            case 6:
                l8_2.F((l8_2) targetValue, (AdMetaInfo) argumentValue);
                return;
            default:
                s8_2.a((i8_2) targetValue, (j8_2) argumentValue);
                return;
        }
    }

    /**
     * Note the parameter order here: the argument comes first and the target second, the reverse
     * of the general constructor.
     */
    public CommandTask(BillingWrapper argument, PurchaseHistoryQuery target) {
        this.type = 1;
        this.argument = argument;
        this.target = target;
    }
}
