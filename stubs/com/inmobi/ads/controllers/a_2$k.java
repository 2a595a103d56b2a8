// Stand-in for the companion of an InMobi ad-unit controller, imported by the app under its binary
// name com.inmobi.ads.controllers.a_2$k. InMobi cannot load ads here: a and b hand the reference to the
// listener of the controller they are for.
package com.inmobi.ads.controllers;

import java.lang.ref.WeakReference;

public final class a_2$k {
    private a_2$k() {}

    public static void a(a_2 controller, WeakReference<?> reference) {
        if (controller.companionListener != null) controller.companionListener.a(reference);
    }

    public static void b(a_2 controller, WeakReference<?> reference) {
        if (controller.companionListener != null) controller.companionListener.b(reference);
    }

    public interface Listener {
        void a(WeakReference<?> reference);

        void b(WeakReference<?> reference);
    }
}
