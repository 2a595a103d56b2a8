// Stand-in for Firebase Remote Config's FirebaseRemoteConfig internals (firebase-config, not served
// here), renamed in the app: the fetched and activated config caches, the executor its continuations
// run on, the A/B testing client, and the reading of a fetched config's experiments into string maps.
package config;

import abt.Experiments;

import cache.ConfigCache;

import com.google.firebase.remoteconfig.internal.ConfigCacheClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class RemoteConfig {
    public final ConfigCacheClient fetchedConfigs = new ConfigCacheClient();
    public final ConfigCacheClient activatedConfigs = new ConfigCacheClient();
    public final Executor executor = Executors.newSingleThreadExecutor();
    public final ConfigCache activatedCache = new ConfigCache();
    public Experiments abTesting;

    public static List<Map<String, String>> toExperimentList(JSONArray experiments) throws JSONException {
        List<Map<String, String>> list = new ArrayList<>();
        for (int i = 0; i < experiments.length(); i++) {
            JSONObject experiment = experiments.getJSONObject(i);
            Map<String, String> map = new HashMap<>();
            Iterator<String> keys = experiment.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, experiment.getString(key));
            }
            list.add(map);
        }
        return list;
    }
}
