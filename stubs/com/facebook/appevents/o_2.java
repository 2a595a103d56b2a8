// Stand-in for the Facebook SDK's AppEventsLoggerImpl under its obfuscated name
// (com.facebook.appevents.o_2): logging an event (d or f) puts it among the waiting events of this
// app (k_2.c), flushing them once there are more than k_2.b. c is the SDK's background executor; a_2
// holds the flush behaviour.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.util.concurrent.ScheduledThreadPoolExecutor;

import sdk.Session;

public final class o_2 {
    public static final ScheduledThreadPoolExecutor c = new ScheduledThreadPoolExecutor(1);

    private final com.facebook.appevents.a_2 accessTokenAppId;

    public o_2(Context context) {
        Session session = Session.Companion.getCurrent();
        // Keys events by the package name; the SDK uses the Facebook application id here.
        this.accessTokenAppId = new com.facebook.appevents.a_2(session == null ? null : session.token, context.getPackageName());
    }

    public void d(Bundle parameters, String eventName) {
        f(eventName, parameters);
    }

    public void f(String eventName, Bundle parameters) {
        k_2.c.e(accessTokenAppId).a(new d_2(eventName, parameters));
        if (a_2.b() != m_2.b_2.EXPLICIT_ONLY && k_2.c.d() > k_2.b) k_2.d(r_2.EVENT_THRESHOLD);
    }

    public static final class a_2 {
        public static volatile m_2.b_2 flushBehavior = m_2.b_2.AUTO;

        private a_2() {}

        public static m_2.b_2 b() {
            return flushBehavior;
        }
    }
}
