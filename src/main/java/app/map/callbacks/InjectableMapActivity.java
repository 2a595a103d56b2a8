/*
 * Base activity that sets up Hilt for the map screen. The constructor registers a ContextListener
 * that injects once a context exists. generatedComponent builds one ActivityComponentManager on
 * its first call and returns that manager's component.
 */
package app.map.callbacks;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectableMapActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * volatile, so the unlocked null check sees a fully built manager; the second check inside
     * componentLock stops two threads from both creating one.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set to true by ContextListener on the first injection.
     */
    public boolean injected = false;

    public InjectableMapActivity() {
        addOnContextAvailableListener(new ContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory for @HiltViewModel classes, over the default one for the others.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
