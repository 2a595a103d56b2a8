// Stand-in for the Facebook SDK's AppEventQueue under its obfuscated name (com.facebook.appevents.k_2):
// the waiting app events (c), sent once there are more than b of them or by the timed flush f that d
// schedules. Facebook's servers cannot be had, so a flush (d(reason)) logs how many events it would
// have sent and drops them.
package com.facebook.appevents;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

public final class k_2 {
    public static final String a = k_2.class.getName();
    public static final int b = 100;
    public static volatile e_2 c = new e_2();
    public static final ScheduledExecutorService d = Executors.newSingleThreadScheduledExecutor();
    public static ScheduledFuture<?> e;
    public static final Runnable f = () -> {
        e = null;
        if (o_2.a_2.b() != m_2.b_2.EXPLICIT_ONLY) d(r_2.TIMER);
    };

    private k_2() {}

    /**
     * Flushes on the calling thread; the SDK queues this on its executor.
     */
    public static void d(r_2 reason) {
        int count = 0;
        for (Map.Entry<a_2, w_2> entry : c.drain().entrySet()) count += entry.getValue().size();
        Log.d(a, "Flushing " + count + " app events (" + reason + "): not sent, Facebook cannot be reached");
    }
}
