// Stand-in for the Facebook SDK's app-settings fetch (com.facebook.internal.FetchedAppSettingsManager,
// renamed in the app): only its callback type, whose activateApp runs once the app's settings are
// known.
package appevents;

public final class SettingsFetcher {
    private SettingsFetcher() {}

    public interface Callback {
        void activateApp();
    }
}
