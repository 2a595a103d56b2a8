// Stand-in for an InMobi ad view under its obfuscated name (com.inmobi.media.c7_2), with the one
// member the first commit calls: its static click handler hands the click to the view's listener.
package com.inmobi.media;

import android.view.View;

public class c7_2 {
    public View.OnClickListener listener;

    public static void a(c7_2 target, View view) {
        if (target.listener != null) target.listener.onClick(view);
    }
}
