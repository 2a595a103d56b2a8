// Stand-in for an R8-merged lambda class of AndroidX ProfileInstaller (androidx.profileinstaller),
// renamed in the app's profiling package: a Runnable that runs case `type` with a context. Case 0 is
// ProfileInstallerInitializer's delayed install: the app's baseline profile is written on a
// background thread, off the main thread that posted it.
package profiling;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

public final class ProfileRunnable implements Runnable {
    public final Context context;
    public final int type;

    public ProfileRunnable(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    @Override
    public void run() {
        if (type == 0) {
            Context appContext = context.getApplicationContext();
            new Thread(() -> ProfileInstaller.writeProfile(appContext), "ProfileInstaller").start();
        }
    }
}
