// Stand-in for an InMobi SDK internal under its obfuscated name (com.inmobi.media.r5_2). InMobi cannot load ads
// here, so nothing happens inside it: its static entry points, which the SDK posts to run later, hand
// their arguments to the listener of the r5_2 they are for.
package com.inmobi.media;

public class r5_2 {
    public Listener listener;

    public static void a(r5_2 target, String value) {
        if (target.listener != null) target.listener.a(value);
    }

    public static void b(r5_2 target, String value) {
        if (target.listener != null) target.listener.b(value);
    }

    public static void c(r5_2 target, String value) {
        if (target.listener != null) target.listener.c(value);
    }

    public interface Listener {
        void a(String value);
        void b(String value);
        void c(String value);
    }
}
