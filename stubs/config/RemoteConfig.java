// Stand-in for Firebase Remote Config's FirebaseRemoteConfig internals (renamed in the app), with the
// members the first commit reads: the fetched and activated config caches and the executor its
// continuations run on.
package config;

import com.google.firebase.remoteconfig.internal.ConfigCacheClient;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class RemoteConfig {
    public final ConfigCacheClient fetchedConfigs = new ConfigCacheClient();
    public final ConfigCacheClient activatedConfigs = new ConfigCacheClient();
    public final Executor executor = Executors.newSingleThreadExecutor();
}
