// Stand-in for a Material time-picker internal under its obfuscated name
// (com.google.android.material.timepicker.d_2; the app's Material 1.2.1 has no time picker): l runs the
// update it has pending.
package com.google.android.material.timepicker;

public class d_2 {
    public Runnable pendingUpdate;

    public void l() {
        Runnable update = pendingUpdate;
        pendingUpdate = null;
        if (update != null) update.run();
    }
}
