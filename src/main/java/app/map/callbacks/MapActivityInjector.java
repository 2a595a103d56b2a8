package app.map.callbacks;

import br.com.mivovo.onibus.presenter.map.MapActivity;

/**
 * ContextListener casts the activity component to this type to inject MapActivity.
 */
public interface MapActivityInjector {
    void inject(MapActivity mapActivity);
}
