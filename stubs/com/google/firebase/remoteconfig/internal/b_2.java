// Stand-in for Remote Config's ConfigFetchHandler (com.google.firebase.remoteconfig.internal,
// obfuscated as b_2): a_2 is its FetchResponse, the fetched configs.
package com.google.firebase.remoteconfig.internal;

public final class b_2 {
    private b_2() {
    }

    public static final class a_2 {
        public final com.google.firebase.remoteconfig.internal.a_2 configs;

        public a_2(com.google.firebase.remoteconfig.internal.a_2 configs) {
            this.configs = configs;
        }
    }
}
