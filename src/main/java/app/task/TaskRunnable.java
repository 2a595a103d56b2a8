/*
 * A tagged Runnable: it holds a type code plus target and argument, and run() casts them for the
 * branch the code selects. Branches add an event under a lock and then flush or schedule, submit
 * an indexing request when a hash changes, forward an Intent, run a scheduled task, or pass both
 * objects to static methods elsewhere.
 */
package app.task;

import android.content.Intent;

import com.facebook.appevents.o_2;
import com.facebook.appevents.r_2;
import com.facebook.appevents.w_2;
import com.facebook.internal.h0_2;
import com.inmobi.ads.controllers.a_2$k;
import com.inmobi.media.bc_2;
import com.inmobi.media.i7_2;
import com.inmobi.media.la_2;
import com.inmobi.media.q7_2;
import com.inmobi.media.r5_2;
import com.inmobi.media.yc_2;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.tasks.IndexingManager;

import kotlin.jvm.internal.Intrinsics;

import safety.CrashGuard;

import sdk.ContextProvider;
import sdk.ScheduledTask;
import sdk.Session;

import kotlin.text.Charsets;

import work.IntentProcessor;

public final class TaskRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    public TaskRunnable(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    // Runs the action selected by type on target and argument.
    @Override
    public final void run() {
        switch (this.type) {
            // Type 0 and any code not listed below land here.
            default:
                r5_2.b((r5_2) this.target, (String) this.argument);
                return;
            case 1: {
                ScheduledTask task = (ScheduledTask) this.target;
                // A null argument throws NullPointerException here, before perform() runs, even
                // though argument is otherwise unused.
                Objects.requireNonNull(this.argument);
                task.perform();
                return;
            }
            case 2: {
                com.facebook.appevents.a_2 accessTokenAppId = (com.facebook.appevents.a_2) this.target;
                com.facebook.appevents.d_2 appEvent = (com.facebook.appevents.d_2) this.argument;
                // When CrashGuard reports k_2 as blocked, the whole step is skipped. Otherwise any
                // Throwable inside goes to CrashGuard.report instead of leaving run().
                if (!CrashGuard.isBlocked(com.facebook.appevents.k_2.class)) {
                    try {
                        com.facebook.appevents.e_2 collection = com.facebook.appevents.k_2.c;
                        // The event is added while holding the collection's lock. If e returns
                        // null for this key, the event is dropped.
                        synchronized (collection) {
                            w_2 state = collection.e(accessTokenAppId);
                            if (state != null) {
                                state.a(appEvent);
                            }
                        }

                        // When the mode is not EXPLICIT_ONLY and k_2.c.d() exceeds k_2.b, k_2.d
                        // runs at once with EVENT_THRESHOLD. Otherwise k_2.f is scheduled 15
                        // seconds later on the executor in k_2.d, but only if k_2.e is null, so a
                        // schedule already stored there is kept.
                        if (o_2.a_2.b() != com.facebook.appevents.m_2.b_2.EXPLICIT_ONLY
                                && com.facebook.appevents.k_2.c.d() > com.facebook.appevents.k_2.b) {
                            com.facebook.appevents.k_2.d(r_2.EVENT_THRESHOLD);
                        } else if (com.facebook.appevents.k_2.e == null) {
                            com.facebook.appevents.k_2.e = com.facebook.appevents.k_2.d.schedule(com.facebook.appevents.k_2.f,
                                    15L, TimeUnit.SECONDS);
                        }
                        return;
                    } catch (Throwable e) {
                        CrashGuard.report(com.facebook.appevents.k_2.class, e);
                        return;
                    }
                }
                return;
            }

            case 3: {
                String tree = (String) this.target;
                IndexingManager indexer = (IndexingManager) this.argument;
                // Same guard-and-report pattern as case 2, keyed on IndexingManager.
                if (!CrashGuard.isBlocked(IndexingManager.class)) {
                    try {
                        byte[] bytes = tree.getBytes(Charsets.UTF_8);
                        String hash = h0_2.t("MD5", bytes);
                        Session session = Session.Companion.getCurrent();
                        // A request is built and processed when the hash is null or differs from
                        // indexer.lastHash. A non-null hash equal to lastHash skips the work, so
                        // an unchanged tree is not resent.
                        if (hash == null || !Intrinsics.areEqual(hash, indexer.lastHash)) {
                            indexer.process(IndexingManager.Companion.buildRequest(tree, session, ContextProvider.getId()), hash);
                        }
                        return;
                    } catch (Throwable e) {
                        CrashGuard.report(IndexingManager.class, e);
                    }
                }
                return;
            }

            case 4:
                IntentProcessor.process((Intent) this.argument);
                return;
            case 5:
                // Cases 5 to 10 only forward target and argument to static methods. Case 8 passes
                // argument uncast, and case 10 casts argument, not target, to q7_2.
                com.inmobi.ads.controllers.a_2.b((com.inmobi.ads.controllers.a_2) this.target, (la_2) this.argument);
                return;
            case 6:
                a_2$k.b((com.inmobi.ads.controllers.a_2) this.target, (WeakReference) this.argument);
                return;
            case 7:
                com.inmobi.ads.controllers.e_2.t((com.inmobi.ads.controllers.e_2) this.target, (Map) this.argument);
                return;
            case 8:
                bc_2.a((bc_2) this.target, this.argument);
                return;
            case 9:
                i7_2.a((i7_2) this.target, (yc_2) this.argument);
                return;
            case 10:
                q7_2.a(this.target, (q7_2) this.argument);
        }
    }
}
