// Stand-in for an InMobi SDK internal under its obfuscated name (com.inmobi.media.bc_2). InMobi cannot load ads
// here, so nothing happens inside it: its static entry points, which the SDK posts to run later, hand
// their arguments to the listener of the bc_2 they are for.
package com.inmobi.media;

public class bc_2 {
    public Listener listener;

    public static void a(bc_2 target, Object value) {
        if (target.listener != null) target.listener.a(value);
    }

    public interface Listener {
        void a(Object value);
    }
}
