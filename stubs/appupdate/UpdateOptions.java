// Stand-in for Google Play In-App Updates (com.google.android.play:app-update, its AppUpdateOptions,
// under the name the app's callers use): the type of an update flow (0 flexible, 1 immediate) and
// whether asset packs may be deleted to make room for it.
package appupdate;

public final class UpdateOptions {
    final int updateType;
    final boolean allowDeletion;

    UpdateOptions(int updateType, boolean allowDeletion) {
        this.updateType = updateType;
        this.allowDeletion = allowDeletion;
    }
}
