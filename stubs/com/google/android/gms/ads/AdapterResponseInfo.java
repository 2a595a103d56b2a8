// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which needs Google
// Play services and a network: it loads no ad, ever. One mediation adapter's answer.
package com.google.android.gms.ads;

public final class AdapterResponseInfo {
    private final String adapterClassName;
    private final AdError adError;

    public AdapterResponseInfo(String adapterClassName, AdError adError) {
        this.adapterClassName = adapterClassName;
        this.adError = adError;
    }

    public String getAdapterClassName() {
        return adapterClassName;
    }

    /** Null when the adapter filled. */
    public AdError getAdError() {
        return adError;
    }
}
