// Stand-in for the Facebook SDK's AppEventsLogger under its obfuscated name (com.facebook.appevents.m_2):
// the public logger, whose work is done by its AppEventsLoggerImpl (a). b_2 is its FlushBehavior.
package com.facebook.appevents;

import android.content.Context;

public final class m_2 {
    public final o_2 a;

    public m_2(Context context) {
        this.a = new o_2(context);
    }

    public enum b_2 {
        AUTO,
        EXPLICIT_ONLY
    }
}
