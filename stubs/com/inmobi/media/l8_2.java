// Stand-in for an InMobi ad-unit internal under its obfuscated name (com.inmobi.media.l8_2). InMobi cannot load ads
// here, so nothing happens inside it: its static entry points, which the SDK posts to run later, hand
// their arguments to the listener of the l8_2 they are for.
package com.inmobi.media;

import com.inmobi.ads.AdMetaInfo;

public class l8_2 {
    public Listener listener;

    public static void D(l8_2 target, AdMetaInfo info) {
        if (target.listener != null) target.listener.D(info);
    }

    public static void F(l8_2 target, AdMetaInfo info) {
        if (target.listener != null) target.listener.F(info);
    }

    public interface Listener {
        void D(AdMetaInfo info);
        void F(AdMetaInfo info);
    }
}
