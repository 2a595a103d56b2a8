// Stand-in for the Facebook SDK's FacebookSdk, renamed in the app's sdk package: the application
// context it was started with, and the Facebook app id from that application's manifest
// (com.facebook.sdk.ApplicationId).
package sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class ContextProvider {
    private static volatile Context applicationContext;

    private ContextProvider() {}

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        Context context = applicationContext;
        if (context == null) throw new IllegalStateException("The Facebook SDK has not been initialized");
        return context;
    }

    public static String getId() {
        Context context = getApplicationContext();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString("com.facebook.sdk.ApplicationId");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
