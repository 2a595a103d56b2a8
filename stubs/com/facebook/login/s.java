// Stand-in for the Facebook SDK's LoginClient (com.facebook.login, obfuscated as s): d_2 is one of its
// nested listener interfaces, which the app's merged callback only declares, so it has no members here.
package com.facebook.login;

public final class s {
    private s() {
    }

    public interface d_2 {
    }
}
