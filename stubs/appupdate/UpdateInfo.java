// Stand-in for Google Play In-App Updates (com.google.android.play:app-update, its AppUpdateInfo,
// under the name the app's callers use): what the store answered about an update of the app.
// `updateAvailability` is the update availability; `isUpdateTypeAllowed(type)` tells whether an
// update of that type (0 flexible, 1 immediate) may start, which is so for both types when one is
// available.
package appupdate;

public final class UpdateInfo {
    public static final int UPDATE_NOT_AVAILABLE = 1;
    public static final int UPDATE_AVAILABLE = 2;

    /** The update availability: UPDATE_AVAILABLE or UPDATE_NOT_AVAILABLE. */
    public final int updateAvailability;
    final String packageName;
    final int availableVersionCode;

    UpdateInfo(String packageName, int availability, int availableVersionCode) {
        this.packageName = packageName;
        this.updateAvailability = availability;
        this.availableVersionCode = availableVersionCode;
    }

    /** Whether an update of this type (0 flexible, 1 immediate) is allowed. */
    public boolean isUpdateTypeAllowed(int updateType) {
        // Play can refuse one type; here both pass whenever an update is available.
        return updateAvailability == UPDATE_AVAILABLE && (updateType == 0 || updateType == 1);
    }
}
