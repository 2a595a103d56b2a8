package br.com.mivovo.onibus;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MethodCallsLogger;

import java.util.Map;

public class LVOApplication_LifecycleAdapter implements GeneratedAdapter {
    public final LVOApplication application;

    public LVOApplication_LifecycleAdapter(LVOApplication application) {
        this.application = application;
    }

    @Override
    public final void a(Lifecycle.Event event,
                        boolean _ignored,
                        MethodCallsLogger methodCallsLogger) {
        boolean _hasLogger = methodCallsLogger != null;
        // When the flag is true nothing runs, not even the logger bookkeeping.
        if (_ignored) return;
        // Only ON_START is handled; every other event is ignored.
        if (event == Lifecycle.Event.ON_START) {
            if (_hasLogger) {
                // Mark the method as called; skip it if it already was
                Map<String, Integer> calledMethods = methodCallsLogger.mCalledMethods;
                Integer flags = calledMethods.get("onMoveToForeground");
                // A method not yet logged counts as flags 0, so its first call always runs.
                int flagsValue = flags != null ? flags : 0;
                boolean wasCalled = (flagsValue & 1) != 0;
                calledMethods.put("onMoveToForeground", flagsValue | 1);
                // Bit 1 records a prior call under the same logger, so onMoveToForeground runs at
                // most once per logger; the flag is set before returning.
                if (wasCalled) return;
            }
            application.onMoveToForeground();
        }
    }
}
