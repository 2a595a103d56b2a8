// Stand-in for an InMobi SDK internal under its obfuscated name (com.inmobi.media.v5_2). InMobi cannot load ads
// here, so nothing happens inside it: its static entry points, which the SDK posts to run later, hand
// their arguments to the listener of the v5_2 they are for.
package com.inmobi.media;

public class v5_2 {
    public Listener listener;

    public static void a(v5_2 target, o8_2 value) {
        if (target.listener != null) target.listener.a(value);
    }

    public interface Listener {
        void a(o8_2 value);
    }
}
