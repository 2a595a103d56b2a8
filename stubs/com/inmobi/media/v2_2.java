// Stand-in for an InMobi SDK internal under its obfuscated name (com.inmobi.media.v2_2). InMobi cannot load ads
// here, so nothing happens inside it: its static entry points, which the SDK posts to run later, hand
// their arguments to the listener of the v2_2 they are for.
package com.inmobi.media;

public class v2_2 {
    public Listener listener;

    public static void a(v2_2 target) {
        if (target.listener != null) target.listener.a();
    }

    public interface Listener {
        void a();
    }
}
