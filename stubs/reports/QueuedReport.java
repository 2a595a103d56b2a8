// Stand-in for Crashlytics' CrashlyticsReportWithSessionId (firebase-crashlytics, renamed in the app): a
// report queued for sending, its session and the file it is stored in.
package reports;

import java.io.File;

public final class QueuedReport {
    private final String sessionId;
    private final File reportFile;

    public QueuedReport(String sessionId, File reportFile) {
        this.sessionId = sessionId;
        this.reportFile = reportFile;
    }

    public String getSessionId() {
        return sessionId;
    }

    public File getReportFile() {
        return reportFile;
    }
}
