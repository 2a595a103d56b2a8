// Stand-in for an InMobi SDK internal under its obfuscated name (com.inmobi.media.la_2). InMobi cannot load ads
// here, so nothing happens inside it: its static entry points, which the SDK posts to run later, hand
// their arguments to the listener of the la_2 they are for.
package com.inmobi.media;

public class la_2 {
    public Listener listener;

    public static void a(la_2 target, String value) {
        if (target.listener != null) target.listener.a(value);
    }

    public static void a(la_2 target) {
        if (target.listener != null) target.listener.run();
    }

    public interface Listener {
        void a(String value);
        void run();
    }
}
