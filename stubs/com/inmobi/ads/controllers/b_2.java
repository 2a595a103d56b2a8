// Stand-in for an InMobi ad-unit controller under its obfuscated name (com.inmobi.ads.controllers.b_2). InMobi cannot load ads
// here, so nothing happens inside it: its static entry points, which the SDK posts to run later, hand
// their arguments to the listener of the b_2 they are for.
package com.inmobi.ads.controllers;

import com.inmobi.ads.AdMetaInfo;

public class b_2 {
    public Listener listener;

    public static void a(b_2 controller, AdMetaInfo info) {
        if (controller.listener != null) controller.listener.a(info);
    }

    public interface Listener {
        void a(AdMetaInfo info);
    }
}
