// Stand-in for InMobi's task helper under its obfuscated name (com.inmobi.media.b0_2): c runs a
// deferred action.
package com.inmobi.media;

import kotlin.jvm.functions.Function0;

public final class b0_2 {
    private b0_2() {}

    public static void c(Function0<?> action) {
        action.invoke();
    }
}
