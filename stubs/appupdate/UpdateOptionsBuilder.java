// Stand-in for Google Play In-App Updates (com.google.android.play:app-update, the generated builder
// of AppUpdateOptions, under the name and fields the app's callers use): setFields has bit 1 set once
// updateType is set and bit 2 once allowDeletion is; build() needs both.
package appupdate;

public final class UpdateOptionsBuilder {
    public int updateType;
    public boolean allowDeletion;
    public byte setFields;

    public UpdateOptions build() {
        if ((setFields & 3) != 3) {
            StringBuilder missing = new StringBuilder();
            if ((setFields & 1) == 0) missing.append(" updateType");
            if ((setFields & 2) == 0) missing.append(" allowDeletion");
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        return new UpdateOptions(updateType, allowDeletion);
    }
}
