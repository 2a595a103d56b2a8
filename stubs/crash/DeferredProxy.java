// Stand-in for Crashlytics' deferred component proxy (firebase-crashlytics, renamed in the app): the
// handler providers go to, a placeholder until the real one is set, and the providers queued meanwhile.
package crash;

import deferred.ComponentProvider;
import deferred.DeferredHandler;
import deferred.PlaceholderHandler;

import java.util.ArrayList;
import java.util.List;

public final class DeferredProxy {
    public DeferredHandler delegate = new PlaceholderHandler();
    public final List<ComponentProvider> pendingHandlers = new ArrayList<>();
}
