/*
 * Packs one of several deferred actions into a Runnable. The type code fixed at construction picks
 * a branch in run(), and that branch casts target and argument to the types it needs. Branches
 * cover rethrowing a strict-mode violation, posting delayed profile work, fanning out table
 * invalidations, updating state listeners, delivering a provider value once, completing a task,
 * refreshing search suggestions, and handing both objects to static methods elsewhere.
 */
package app.task;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.profileinstaller.ProfileInstallerInitializer;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.la_2;
import com.inmobi.media.o8_2;
import com.inmobi.media.ob_2;
import com.inmobi.media.v5_2;

import kotlin.jvm.functions.Function0;

import inject.Deferred;
import inject.ValueProvider;

import invalidation.InvalidationClient;
import invalidation.InvalidationClient$ClientObserver;
import invalidation.InvalidationTracker;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import kotlin.Unit;

import listeners.StateListener;

import lvo.views.SearchInput;

import profiling.ProfileRunnable;

import providers.PendingProvider;

import app.search.SearchAutocompleteAdapter;

import state.StateHolder;

import work.Computation;

public final class CaseRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    /**
     * type picks the branch in run(). target and argument must match that branch's casts or run()
     * throws ClassCastException. 11 and any value outside 0 to 10 fall into the search branch.
     */
    public CaseRunnable(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                String name = (String) this.target;
                Violation violation = (Violation) this.argument;
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + name, violation);
                // Logs and then throws the violation itself, so it leaves run() on whichever
                // thread executes this Runnable.
                throw violation;
            }
            case 1: {
                Context context = (Context) this.argument;
                // From API 28 the handler comes from ProfileInstallerInitializer.Handler28Impl. Older
                // versions use a plain main-looper Handler.
                Handler handler = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                        ? Handler.createAsync(Looper.getMainLooper())
                        : new Handler(Looper.getMainLooper());
                // Draws a delay from 0 to 999 ms, so with the 5000 ms base the profile task runs
                // 5000 to 5999 ms later. For example, a draw of 250 gives 5250.
                int delay = new Random().nextInt(Math.max(1000, 1));
                handler.postDelayed(new ProfileRunnable(context, 0), delay + 5000);
                return;
            }
            case 2: {
                InvalidationClient client = (InvalidationClient) this.target;
                String[] tables = (String[]) this.argument;
                InvalidationTracker tracker = client.tracker;
                // Observers receive a copy rather than the caller's array.
                String[] copy = Arrays.copyOf(tables, tables.length);
                // Iteration holds the lock on observerMap, so other code synchronizing on it waits
                // until every wrapper has been notified.
                synchronized (tracker.observerMap) {
                    Iterator<Map.Entry<InvalidationTracker.Observer, InvalidationTracker.ObserverWrapper>> iterator = tracker.observerMap.iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        Map.Entry<InvalidationTracker.Observer, InvalidationTracker.ObserverWrapper> entry = iterator.next();
                        InvalidationTracker.Observer key = entry.getKey();
                        InvalidationTracker.ObserverWrapper value = entry.getValue();
                        // Observers registered by the client itself are not notified.
                        if (!(key instanceof InvalidationClient$ClientObserver)) {
                            value.notifyTables(copy);
                        }
                    }
                    return;
                }
            }
            case 3: {
                List listeners = (List) this.target;
                StateHolder holder = (StateHolder) this.argument;
                for (StateListener listener : (List<StateListener>) listeners) {
                    // holder.state is read again for each listener, so listeners run in list order
                    // and each gets whatever the state holds at that moment.
                    listener.onStateChanged(holder.state);
                }
                return;
            }
            case 4:
                this.provide();
                return;
            case 5: {
                Computation computation = (Computation) this.target;
                TaskCompletionSource source = (TaskCompletionSource) this.argument;
                // A result from compute() goes to setResult and any Exception goes to setException. An Error is not
                // caught and leaves run().
                try {
                    source.setResult(computation.compute());
                } catch (Exception e) {
                    source.setException(e);
                }
                return;
            }
            case 6:
                // Types 6 to 10 pass target and argument straight to static methods of other
                // classes. Type 8 is the one built by the two-argument constructor.
                com.inmobi.ads.controllers.b_2.a((com.inmobi.ads.controllers.b_2) this.target, (AdMetaInfo) this.argument);
                return;
            case 7:
                com.inmobi.ads.controllers.e_2.l((com.inmobi.ads.controllers.e_2) this.target, (InMobiAdRequestStatus) this.argument);
                return;
            case 8:
                la_2.a((la_2) this.argument, (String) this.target);
                return;
            case 9:
                ob_2.b((String) this.target, (Map) this.argument);
                return;
            case 10:
                v5_2.a((v5_2) this.target, (o8_2) this.argument);
                return;
            default: {
                AppCompatEditText searchText = (AppCompatEditText) this.target;
                SearchInput input = (SearchInput) this.argument;
                CharSequence text = searchText.getText();
                boolean hasText = text != null && text.length() > 0;
                SearchAutocompleteAdapter adapter = input.adapter;
                if (hasText) {
                    // With text present, the optional onInteraction callback fires first. The
                    // adapter then filters the current text, capped by getQueryLimit().
                    Function0<Unit> callback = input.onInteraction;
                    if (callback != null) {
                        callback.invoke();
                    }
                    input.updateViewState(adapter.filter(String.valueOf(searchText.getText()), input.getQueryLimit()));
                } else if (!input.getClosed()) {
                    input.updateViewState(adapter.filter(null, input.getEmptyQueryLimit()));
                }
                return;
            }
        }
    }

    /**
     * Delivers value to the pending provider once. A delegate still equal to NOT_PROVIDED is the
     * precondition, and because that delegate is then replaced, any later call throws
     * IllegalStateException.
     */
    private final void provide() {
        PendingProvider provider = (PendingProvider) this.target;
        ValueProvider value = (ValueProvider) this.argument;
        if (provider.delegate != PendingProvider.NOT_PROVIDED) {
            throw new IllegalStateException("provide() can be called only once.");
        } else {
            Deferred.Handler handler;
            // The handler is taken and cleared, and the delegate set, together under the
            // provider's lock. The handler is then called outside the lock.
            synchronized(provider) {
                handler = provider.handler;
                provider.handler = null;
                provider.delegate = value;
            }

            handler.handle(value);
        }
    }

    /**
     * Builds a type 8 runnable. controller goes into argument and value into target, matching the
     * casts in case 8.
     */
    public CaseRunnable(la_2 controller, String value) {
        type = 8;
        argument = controller;
        target = value;
    }
}
