// Stand-in for an InMobi SDK internal under its obfuscated name (com.inmobi.media.d2_2). InMobi cannot
// load ads here, so nothing happens inside it: f2_2.a, which the SDK posts to run later, hands its
// value to this object's listener.
package com.inmobi.media;

import java.util.function.Consumer;

public class d2_2 {
    public Consumer<c5_2> listener;
}
