// Stand-in for the Facebook SDK's FileDownloadTask (com.facebook.appevents.ml / internal, renamed in
// the app): downloads a URL into a file off the calling thread, then hands the file to its callback;
// a failed download calls nothing.
package download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public final class FileDownloadTask {
    public interface Callback {
        void onComplete(File file);
    }

    private final String uri;
    private final File destFile;
    private final Callback callback;

    public FileDownloadTask(String uri, File destFile, Callback callback) {
        this.uri = uri;
        this.destFile = destFile;
        this.callback = callback;
    }

    public void execute() {
        new Thread(() -> {
            try (InputStream in = new URL(uri).openStream(); OutputStream out = new FileOutputStream(destFile)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } catch (Exception e) {
                destFile.delete();
                return;
            }
            // This runs on the download thread. The SDK's AsyncTask calls it on the main thread.
            callback.onComplete(destFile);
        }).start();
    }
}
