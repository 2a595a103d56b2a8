/*
 * Hilt entry point installed in the activity component, whose inject fills the map activity's
 * injected members.
 */
package app.map.callbacks;

import br.com.mivovo.onibus.presenter.map.MapActivity;
import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

@EntryPoint
@InstallIn(ActivityComponent.class)
public interface MapActivityInjector {
    void inject(MapActivity mapActivity);
}
