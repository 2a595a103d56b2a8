// Stand-in for an InMobi SDK internal under its obfuscated name (com.inmobi.media.i8_2). InMobi cannot
// load ads here, so nothing happens inside it: s8_2.a, which the SDK posts to run later, hands its
// value to this object's listener.
package com.inmobi.media;

import java.util.function.Consumer;

public class i8_2 {
    public Consumer<j8_2> listener;
}
