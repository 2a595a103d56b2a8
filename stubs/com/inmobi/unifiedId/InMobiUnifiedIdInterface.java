// Stand-in for InMobi's InMobiUnifiedIdInterface (com.inmobi:inmobi-ads): told the unified ids a fetch
// got, or the error that ended it.
package com.inmobi.unifiedId;

import org.json.JSONObject;

public interface InMobiUnifiedIdInterface {
    void onFetchCompleted(JSONObject response, Error error);
}
