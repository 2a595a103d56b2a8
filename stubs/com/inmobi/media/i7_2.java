// Stand-in for an InMobi SDK internal under its obfuscated name (com.inmobi.media.i7_2). InMobi cannot load ads
// here, so nothing happens inside it: its static entry points, which the SDK posts to run later, hand
// their arguments to the listener of the i7_2 they are for.
package com.inmobi.media;

public class i7_2 {
    public Listener listener;

    public static void a(i7_2 target, yc_2 value) {
        if (target.listener != null) target.listener.a(value);
    }

    public interface Listener {
        void a(yc_2 value);
    }
}
