// Stand-in for InMobi's InMobiUnifiedIdService (com.inmobi:inmobi-ads), whose ids come from InMobi's
// servers, which cannot be had: b is the fetch's answer, which here is always that no ids are there.
package com.inmobi.unifiedId;

public final class InMobiUnifiedIdService {
    private InMobiUnifiedIdService() {}

    public static void b(InMobiUnifiedIdInterface callback) {
        callback.onFetchCompleted(null, new Error("No unified ids: InMobi is not reachable"));
    }
}
