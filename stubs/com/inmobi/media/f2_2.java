// Stand-in for an InMobi SDK helper under its obfuscated name (com.inmobi.media.f2_2): a hands the
// value to the listener of the d2_2 it is for.
package com.inmobi.media;

public final class f2_2 {
    private f2_2() {}

    public static void a(d2_2 target, c5_2 value) {
        if (target.listener != null) target.listener.accept(value);
    }
}
