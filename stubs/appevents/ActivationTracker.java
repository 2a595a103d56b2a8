// Stand-in for the Facebook SDK's app-activation tracker (renamed in the app): started lets only the
// first qualifying activation schedule its ActivationTask; the tasks that ran are kept by app id.
package appevents;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class ActivationTracker {
    public static final ActivationTracker INSTANCE = new ActivationTracker();

    public static volatile boolean started;

    /** App ids whose activation was published. */
    public static final Set<String> activatedApps = Collections.synchronizedSet(new LinkedHashSet<>());

    private ActivationTracker() {}
}
