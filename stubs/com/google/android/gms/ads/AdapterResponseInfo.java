// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which needs Google
// Play services and a network: it loads no ad, ever. One mediation adapter's answer.
package com.google.android.gms.ads;

public final class AdapterResponseInfo {
    /** The answer as the SDK keeps it, under the shrunk names the app's merged callback reads. */
    public static final class Response {
        /** The adapter's class name. */
        public final String e;

        Response(String e) {
            this.e = e;
        }
    }

    public final Response a;
    private final AdError adError;

    public AdapterResponseInfo(String adapterClassName, AdError adError) {
        this.a = new Response(adapterClassName);
        this.adError = adError;
    }

    public String getAdapterClassName() {
        return a.e;
    }

    /** Null when the adapter filled. */
    public AdError getAdError() {
        return adError;
    }
}
