// Stand-in for InMobi's banner ad view (com.inmobi:inmobi-ads) under its obfuscated name (com.inmobi.ads.InMobiBanner). InMobi cannot load ads
// here, so nothing happens inside it: its static entry points, which the SDK posts to run later, hand
// their arguments to the listener of the InMobiBanner they are for.
package com.inmobi.ads;

import callbacks.BannerAdEvent;

public class InMobiBanner {
    public Listener listener;

    public static void a(InMobiBanner banner, BannerAdEvent event) {
        if (banner.listener != null) banner.listener.a(event);
    }

    public interface Listener {
        void a(BannerAdEvent event);
    }
}
