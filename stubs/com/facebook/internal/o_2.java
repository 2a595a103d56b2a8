// Stand-in for the Facebook SDK's FetchedAppSettings under its obfuscated name
// (com.facebook.internal.o_2), with the one flag the first commit reads: h, whether the server lets
// the SDK log the activation automatically (off until settings say otherwise).
package com.facebook.internal;

public class o_2 {
    public boolean h;
}
