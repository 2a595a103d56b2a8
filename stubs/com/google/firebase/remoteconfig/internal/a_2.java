// Stand-in for Remote Config's ConfigContainer (com.google.firebase.remoteconfig.internal, obfuscated
// as a_2): d is its A/B testing experiments.
package com.google.firebase.remoteconfig.internal;

import org.json.JSONArray;

public final class a_2 {
    public final JSONArray d;

    public a_2(JSONArray d) {
        this.d = d;
    }
}
