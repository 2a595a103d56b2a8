// Stand-in for the Facebook SDK's AppEvent under its obfuscated name (com.facebook.appevents.d_2): one
// logged event, its name and parameters.
package com.facebook.appevents;

import android.os.Bundle;

public final class d_2 {
    public final String name;
    public final Bundle parameters;

    public d_2(String name, Bundle parameters) {
        this.name = name;
        this.parameters = parameters;
    }
}
