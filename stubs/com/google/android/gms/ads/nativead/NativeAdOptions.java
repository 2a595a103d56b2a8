// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which needs Google
// Play services and a network: it loads no ad, ever. Options of a native-ad load.
package com.google.android.gms.ads.nativead;

public final class NativeAdOptions {
    private NativeAdOptions() {
    }

    public static final class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
