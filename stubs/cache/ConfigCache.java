// Stand-in for Remote Config's ConfigCacheClient (firebase-config, not served here), renamed in the
// app: the task of the cached configs and the storage behind it, held in memory.
package cache;

import com.google.android.gms.tasks.Task;

import org.json.JSONObject;

public final class ConfigCache {
    public Task cachedTask;
    public final Storage storage = new Storage();

    public static final class Storage {
        public JSONObject contents;

        public synchronized void clear() {
            contents = null;
        }
    }
}
