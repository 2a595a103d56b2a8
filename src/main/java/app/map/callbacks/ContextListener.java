/*
 * Injects the map activity through Hilt once its context is available, guarded by the activity's
 * injected flag.
 */
package app.map.callbacks;

import android.content.Context;

import br.com.mivovo.onibus.presenter.map.MapActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ContextListener implements OnContextAvailableListener {
    public final InjectableMapActivity activity;

    public ContextListener(InjectableMapActivity injectableMapActivity) {
        this.activity = injectableMapActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            // The flag is set before inject runs, so later callbacks skip injection; the casts
            // require the activity to be a MapActivity.
            activity.injected = true;
            ((MapActivityInjector) activity.generatedComponent()).inject((MapActivity) activity);
        }
    }
}
