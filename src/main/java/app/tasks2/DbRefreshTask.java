/*
 * A Runnable with a selector and a target, cast per branch in run(). Branch 0 detaches an
 * invalidation client's observer from its tracker. When the tracker's checker reports a change
 * after the removal and the database is open, it resyncs triggers on the writable database. Branch
 * 1 resets a frame's Y position to 0. The remaining branches call a method on the target or a
 * static helper.
 */
package app.tasks2;

import android.widget.FrameLayout;

import com.inmobi.media.la_2;
import com.inmobi.media.v2_2;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import androidx.sqlite.db.SupportSQLiteDatabase;

import invalidation.InvalidationClient;
import invalidation.InvalidationTracker;
import invalidation.SupportHelper;

// Runs one of several small tasks, chosen by type.
public final class DbRefreshTask implements Runnable {
    public final int type;
    public final Object target;

    public DbRefreshTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                InvalidationClient task = (InvalidationClient) this.target;
                Intrinsics.checkNotNullParameter(task, "this$0");
                InvalidationTracker tracker = task.tracker;
                InvalidationTracker.Observer observer = task.observer;
                if (observer == null) {
                    // An observer that was never set throws here, before the tracker's map is
                    // touched.
                    Intrinsics.throwUninitializedPropertyAccessException("observer");
                    throw null;
                }
                InvalidationTracker.ObserverWrapper wrapper;
                // Only the removal itself is done under the map's lock; the trigger sync below
                // runs outside it.
                synchronized (tracker.observerMap) {
                    wrapper = tracker.observerMap.remove(observer);
                }
                // A null wrapper means the observer was not registered, so no table counts change
                // and triggers are left alone.
                if (wrapper != null) {
                    InvalidationTracker.ObserverChecker checker = tracker.observerChecker;
                    int[] tableIds = wrapper.tableIds;
                    int[] copyOf = Arrays.copyOf(tableIds, tableIds.length);
                    if (checker.onRemoved(copyOf)) {
                        SupportHelper helper = tracker.helper;
                        SupportSQLiteDatabase database = helper.database;
                        // A null database counts as closed, so triggers are synced only against an
                        // open database.
                        boolean isOpen = database != null ? database.isOpen() : false;
                        if (isOpen) {
                            tracker.syncTriggers(helper.getHelper().getWritableDatabase());
                        }
                    }
                }
                return;
            case 1:
                ((FrameLayout) this.target).setY(0.0f);
                return;
            case 2:
                ((com.google.android.material.timepicker.d_2) this.target).l();
                return;
            case 3:
                la_2.a((la_2) this.target);
                return;
            default:
                v2_2.a((v2_2) this.target);
                return;
        }
    }
}
