// Stand-in for Google Play In-App Updates (com.google.android.play:app-update, its AppUpdateInfo,
// under the name and obfuscated members the app's callers use): what the store answered about an
// update of the app. `a` is the update availability; `a(type)` tells whether an update of that type
// (0 flexible, 1 immediate) may start, which is so for both types when one is available.
package appupdate;

public final class UpdateInfo {
    public static final int UPDATE_NOT_AVAILABLE = 1;
    public static final int UPDATE_AVAILABLE = 2;

    /** The update availability: UPDATE_AVAILABLE or UPDATE_NOT_AVAILABLE. */
    public final int a;
    final String packageName;
    final int availableVersionCode;

    UpdateInfo(String packageName, int availability, int availableVersionCode) {
        this.packageName = packageName;
        this.a = availability;
        this.availableVersionCode = availableVersionCode;
    }

    /** Whether an update of this type (0 flexible, 1 immediate) is allowed. */
    public boolean a(int updateType) {
        return a == UPDATE_AVAILABLE && (updateType == 0 || updateType == 1);
    }
}
