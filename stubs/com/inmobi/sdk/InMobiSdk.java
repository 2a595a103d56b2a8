// Stand-in for InMobi's InMobiSdk (com.inmobi:inmobi-ads), which needs InMobi's servers: c is the
// callback its start posts, telling the listener it ended, failed with the given message if any.
package com.inmobi.sdk;

public final class InMobiSdk {
    private InMobiSdk() {}

    public static void c(SdkInitializationListener listener, String error) {
        listener.onInitializationComplete(error == null ? null : new Error(error));
    }
}
