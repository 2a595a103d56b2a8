// Stand-in for Firebase Remote Config's ConfigContainer under its obfuscated name
// (com.google.firebase.remoteconfig.internal.a_2): a set of config values, when they were fetched,
// and (d) its A/B testing experiments.
package com.google.firebase.remoteconfig.internal;

import java.util.Collections;
import java.util.Date;
import java.util.Map;
import org.json.JSONArray;

public final class a_2 {
    public final Map<String, String> configs;
    public final Date fetchTime;
    public final JSONArray d;

    public a_2(Map<String, String> configs, Date fetchTime) {
        this.configs = Collections.unmodifiableMap(configs);
        this.fetchTime = fetchTime;
        this.d = new JSONArray();
    }

    public a_2(JSONArray d) {
        this.configs = Collections.emptyMap();
        this.fetchTime = new Date();
        this.d = d;
    }
}
