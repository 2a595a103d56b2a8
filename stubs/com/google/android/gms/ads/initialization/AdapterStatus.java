// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which needs Google
// Play services and a network: it loads no ad, ever. One mediation adapter's start-up (none is ever
// found).
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    String getDescription();

    int getLatency();
}
