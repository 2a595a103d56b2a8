// Stand-in for an InMobi ad-view internal under its obfuscated name (com.inmobi.media.v7_2). InMobi
// cannot load ads here, so nothing happens inside it: its static entry points, which the SDK posts to
// run later, hand their arguments to the listener of the v7_2 they are for; b only while that v7_2 is
// still referenced.
package com.inmobi.media;

import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public class v7_2 {
    public Listener listener;

    public static void a(v7_2 target, d8_2 value, ViewGroup parent) {
        if (target.listener != null) target.listener.a(value, parent);
    }

    public static void b(WeakReference<?> reference) {
        Object target = reference.get();
        if (target instanceof v7_2 && ((v7_2) target).listener != null) ((v7_2) target).listener.b();
    }

    public interface Listener {
        void a(d8_2 value, ViewGroup parent);

        void b();
    }
}
