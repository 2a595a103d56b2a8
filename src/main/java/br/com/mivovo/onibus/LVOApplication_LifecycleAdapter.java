package br.com.mivovo.onibus;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class LVOApplication_LifecycleAdapter implements GeneratedAdapter {
    public final LVOApplication application;

    public LVOApplication_LifecycleAdapter(LVOApplication application) {
        this.application = application;
    }

    @Override
    public final void callMethods(LifecycleOwner owner, Lifecycle.Event event,
                        boolean onAny,
                        MethodCallsLogger methodCallsLogger) {
        boolean hasLogger = methodCallsLogger != null;
        // When the flag is true nothing runs, not even the logger bookkeeping.
        if (onAny) return;
        // Only ON_START is handled; every other event is ignored.
        if (event == Lifecycle.Event.ON_START) {
            if (hasLogger) {
                // Mark the method as called; skip it if it already was
                // Bit 1 records a prior call under the same logger, so onMoveToForeground runs at
                // most once per logger.
                if (!methodCallsLogger.approveCall("onMoveToForeground", 1)) return;
            }
            application.onMoveToForeground();
        }
    }
}
