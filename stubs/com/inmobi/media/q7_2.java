// Stand-in for an InMobi SDK internal under its obfuscated name (com.inmobi.media.q7_2). InMobi cannot load ads
// here, so nothing happens inside it: its static entry points, which the SDK posts to run later, hand
// their arguments to the listener of the q7_2 they are for.
package com.inmobi.media;

public class q7_2 {
    public Listener listener;

    public static void a(Object value, q7_2 target) {
        if (target.listener != null) target.listener.a(value);
    }

    public interface Listener {
        void a(Object value);
    }
}
