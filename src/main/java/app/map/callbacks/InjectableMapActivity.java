package app.map.callbacks;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import java.util.Set;

import appupdate.EntryPointLookup;
import components.ComponentBuilder;
import injection.ComponentHolder;
import viewmodels.FactoryEntryPoint;
import viewmodels.FactoryParams;
import viewmodels.InjectingViewModelFactory;

/**
 * Base activity that creates its component lazily and injects itself once its context is
 * available.
 */
public abstract class InjectableMapActivity extends AppCompatActivity implements ComponentHolder {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public InjectableMapActivity() {
        // Registered in the constructor, so injection runs as soon as the context first becomes
        // available.
        addOnContextAvailableListener(new ContextListener(this));
    }

    @Override
    public final Object getComponent() {
        // Double-checked locking on a volatile field, so the manager is created only once even
        // with concurrent callers.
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
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        FactoryParams params = ((FactoryEntryPoint) EntryPointLookup.get(FactoryEntryPoint.class, this)).getFactoryParams();
        // Throws NullPointerException if no params were returned.
        params.getClass();
        if (getIntent() != null) {
            getIntent().getExtras();
        }
        defaultViewModelProviderFactory.getClass();
        ComponentBuilder componentBuilder = params.componentBuilder;
        Set<String> keys = params.keys;
        // Wraps the default factory together with the injected keys and component builder.
        return new InjectingViewModelFactory(keys, defaultViewModelProviderFactory, componentBuilder);
    }
}
