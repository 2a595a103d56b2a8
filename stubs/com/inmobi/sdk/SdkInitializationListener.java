// Stand-in for InMobi's SdkInitializationListener (com.inmobi:inmobi-ads): told when the SDK's start
// ends, with the error when it failed.
package com.inmobi.sdk;

public interface SdkInitializationListener {
    void onInitializationComplete(Error error);
}
