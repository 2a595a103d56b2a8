// Stand-in for an InMobi ad-unit controller under its obfuscated name (com.inmobi.ads.controllers.a_2). InMobi cannot load ads
// here, so nothing happens inside it: its static entry points, which the SDK posts to run later, hand
// their arguments to the listener of the a_2 they are for.
package com.inmobi.ads.controllers;

import android.content.Context;
import com.inmobi.media.la_2;

public class a_2 {
    public Listener listener;
    /** The listener of the companion's (a_2$k) entry points. */
    public a_2$k.Listener companionListener;

    public static void a(Context context, a_2 controller) {
        if (controller.listener != null) controller.listener.a(context);
    }

    public static void b(a_2 controller, la_2 value) {
        if (controller.listener != null) controller.listener.b(value);
    }

    public interface Listener {
        void a(Context context);
        void b(la_2 value);
    }
}
