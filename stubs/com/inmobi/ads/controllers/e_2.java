// Stand-in for an InMobi ad-unit controller under its obfuscated name (com.inmobi.ads.controllers.e_2). InMobi cannot load ads
// here, so nothing happens inside it: its static entry points, which the SDK posts to run later, hand
// their arguments to the listener of the e_2 they are for.
package com.inmobi.ads.controllers;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.sb_2;
import java.util.Map;

public class e_2 {
    public Listener listener;

    public static void l(e_2 controller, InMobiAdRequestStatus status) {
        if (controller.listener != null) controller.listener.l(status);
    }

    public static void r(e_2 controller, InMobiAdRequestStatus status) {
        if (controller.listener != null) controller.listener.r(status);
    }

    public static void t(e_2 controller, Map<Object, Object> values) {
        if (controller.listener != null) controller.listener.t(values);
    }

    public static void u(e_2 controller, sb_2 value) {
        if (controller.listener != null) controller.listener.u(value);
    }

    public interface Listener {
        void l(InMobiAdRequestStatus status);
        void r(InMobiAdRequestStatus status);
        void t(Map<Object, Object> values);
        void u(sb_2 value);
    }
}
