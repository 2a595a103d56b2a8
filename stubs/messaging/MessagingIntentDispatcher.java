// Stand-in for Firebase Messaging's FcmBroadcastProcessor (renamed in the app): when a background start
// of the messaging service is refused (402), the intent is delivered by binding to the app's own
// messaging service instead. The task ends with -1 (success) once the service is bound, or 404 when
// the app has no such service.
package messaging;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class MessagingIntentDispatcher {
    public static final Object LOCK = new Object();

    private MessagingIntentDispatcher() {}

    public static Task<Integer> send(Context context, Intent intent) {
        synchronized (LOCK) {
            TaskCompletionSource<Integer> result = new TaskCompletionSource<>();
            Intent service = new Intent(intent).setAction("com.google.firebase.MESSAGING_EVENT")
                    .setPackage(context.getPackageName());
            ServiceConnection connection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder binder) {
                    // The intent is never handed over here, unlike Firebase, which sends it
                    // through the binding.
                    result.trySetResult(-1);
                    context.unbindService(this);
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                }
            };
            if (!context.bindService(service, connection, Context.BIND_AUTO_CREATE)) {
                result.trySetResult(404);
            }
            return result.getTask();
        }
    }
}
