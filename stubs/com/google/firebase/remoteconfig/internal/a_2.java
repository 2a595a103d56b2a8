// Stand-in for Firebase Remote Config's ConfigContainer under its obfuscated name
// (com.google.firebase.remoteconfig.internal.a_2): a set of config values and when they were fetched.
package com.google.firebase.remoteconfig.internal;

import java.util.Collections;
import java.util.Date;
import java.util.Map;

public final class a_2 {
    public final Map<String, String> configs;
    public final Date fetchTime;

    public a_2(Map<String, String> configs, Date fetchTime) {
        this.configs = Collections.unmodifiableMap(configs);
        this.fetchTime = fetchTime;
    }
}
