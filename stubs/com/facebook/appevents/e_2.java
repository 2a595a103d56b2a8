// Stand-in for the Facebook SDK's AppEventCollection under its obfuscated name
// (com.facebook.appevents.e_2): the waiting events per token and app. e gets (or starts) the events of
// one pair, d counts them all.
package com.facebook.appevents;

import java.util.HashMap;
import java.util.Map;

public final class e_2 {
    private final Map<a_2, w_2> states = new HashMap<>();

    public synchronized w_2 e(a_2 accessTokenAppId) {
        w_2 state = states.get(accessTokenAppId);
        if (state == null) {
            state = new w_2();
            states.put(accessTokenAppId, state);
        }
        return state;
    }

    public synchronized int d() {
        int count = 0;
        for (w_2 state : states.values()) count += state.size();
        return count;
    }

    /** Hands out every waiting event, leaving the collection empty. */
    public synchronized Map<a_2, w_2> drain() {
        Map<a_2, w_2> drained = new HashMap<>(states);
        states.clear();
        return drained;
    }
}
