// Stand-in for Google Mobile Ads' internal logger (play-services-ads, obfuscated zzcat): zzk logs an
// error and its cause to the device log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzcat {
    private zzcat() {
    }

    public static void zzk(String message, Throwable cause) {
        Log.e("Ads", message, cause);
    }
}
