// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which needs Google
// Play services and a network: it loads no ad, ever. What a load tried: the mediation adapters
// asked, and the one that filled.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public final class ResponseInfo {
    /** The adapter responses, under the shrunk name the app's merged callback reads. */
    public final ArrayList<AdapterResponseInfo> b;
    private final AdapterResponseInfo loadedAdapterResponseInfo;

    public ResponseInfo(List<AdapterResponseInfo> adapterResponses, AdapterResponseInfo loadedAdapterResponseInfo) {
        this.b = new ArrayList<>(adapterResponses);
        this.loadedAdapterResponseInfo = loadedAdapterResponseInfo;
    }

    public List<AdapterResponseInfo> getAdapterResponses() {
        return b;
    }

    /** Null when no adapter filled. */
    public AdapterResponseInfo getLoadedAdapterResponseInfo() {
        return loadedAdapterResponseInfo;
    }
}
