// Stand-in for Firebase Remote Config's ConfigCacheClient (firebase-config is not served here): one
// cached config container (fetched, activated or defaults), kept in memory.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ConfigCacheClient {
    private a_2 container;

    /** The cached container; the task's result is null when nothing is cached. */
    public synchronized Task<a_2> get() {
        return Tasks.forResult(container);
    }

    public synchronized Task<a_2> put(a_2 newContainer) {
        container = newContainer;
        return Tasks.forResult(newContainer);
    }

    public synchronized void clear() {
        container = null;
    }
}
