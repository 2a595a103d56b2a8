// Stand-in for an InMobi ad-unit controller under its obfuscated name (com.inmobi.ads.controllers.c_2). InMobi cannot load ads
// here, so nothing happens inside it: its static entry points, which the SDK posts to run later, hand
// their arguments to the listener of the c_2 they are for.
package com.inmobi.ads.controllers;

import com.inmobi.ads.AdMetaInfo;

public class c_2 {
    public Listener listener;

    public static void A(c_2 controller, AdMetaInfo info) {
        if (controller.listener != null) controller.listener.A(info);
    }

    public static void B(c_2 controller, AdMetaInfo info) {
        if (controller.listener != null) controller.listener.B(info);
    }

    public interface Listener {
        void A(AdMetaInfo info);
        void B(AdMetaInfo info);
    }
}
