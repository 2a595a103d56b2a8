// Stand-in for Firebase Installations' PersistedInstallationEntry
// (com.google.firebase.installations.local), renamed in the app: an installation's id, registration
// status and auth token with its two timestamps (seconds).
package storage;

public final class InstallationEntry {
    public final String fid;
    public final String authToken;
    public final long expirationTimestamp;
    public final long creationTimestamp;
    private final int status;

    public InstallationEntry(int status, String fid, String authToken, long expirationTimestamp,
            long creationTimestamp) {
        this.status = status;
        this.fid = fid;
        this.authToken = authToken;
        this.expirationTimestamp = expirationTimestamp;
        this.creationTimestamp = creationTimestamp;
    }

    public int getStatus() {
        return status;
    }
}
