/*
 * Runs a stored Kotlin action when posted as a Runnable. Type 0 invokes the action directly after
 * a null check, and any other type passes it to com.inmobi.media.b0_2.c.
 */
package app.map.callbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DeferredRunnable implements Runnable {

    public final int type;
    public final Function0 action;

    public DeferredRunnable(Function0 action, int type) {
        this.type = type;
        this.action = action;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                Intrinsics.checkNotNullParameter(action, "$onClose");
                action.invoke();
                return;
            }
            default:
                com.inmobi.media.b0_2.c(action);
                return;
        }
    }
}
