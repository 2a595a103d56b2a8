// Stand-in for the Facebook SDK's UserSettingsManager (renamed in the app): the user's switch for
// automatic app-event logging. The app's manifest sets no Facebook meta-data, so the switch keeps the
// SDK's default, on.
package sdk;

public final class UserSettings {
    public static final UserSettings INSTANCE = new UserSettings();

    public static final Setting autoLogSetting = new Setting("com.facebook.sdk.AutoLogAppEventsEnabled", true);

    private volatile boolean initialized;

    private UserSettings() {}

    public synchronized void ensureInitialized() {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public static final class Setting {
        public final String key;
        private final boolean defaultValue;
        private Boolean value;

        public Setting(String key, boolean defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }

        public synchronized boolean getValue() {
            return value != null ? value : defaultValue;
        }

        public synchronized void setValue(boolean value) {
            this.value = value;
        }
    }
}
