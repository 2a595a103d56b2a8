// Stand-in for an InMobi SDK helper under its obfuscated name (com.inmobi.media.s8_2): a hands the
// value to the listener of the i8_2 it is for.
package com.inmobi.media;

public final class s8_2 {
    private s8_2() {}

    public static void a(i8_2 target, j8_2 value) {
        if (target.listener != null) target.listener.accept(value);
    }
}
