// Stand-in for the Facebook SDK's ModelManager (com.facebook.appevents.ml), renamed in the app: a model
// task (use case, version, where its rule file comes from, and once loaded its model and rule file) and
// the download of a task's file into the SDK's folder, skipped when the file is already there.
package ml;

import com.facebook.FacebookSdk;

import android.content.Context;

import download.FileDownloadTask;

import java.io.File;

public final class ModelStore {
    private ModelStore() {
    }

    public static final class Task {
        public final String useCase;
        public final int versionId;
        public final String ruleUri;
        public volatile PredictionModel model;
        public volatile File ruleFile;

        public Task(String useCase, int versionId, String ruleUri) {
            this.useCase = useCase;
            this.versionId = versionId;
            this.ruleUri = ruleUri;
        }

        public static final class Downloader {
            private Downloader() {
            }

            /** Nothing is downloaded while the SDK has no application. */
            public static void download(String uri, String name, FileDownloadTask.Callback callback) {
                Context context = FacebookSdk.getApplicationContext();
                if (context == null) {
                    return;
                }
                File dir = new File(context.getFilesDir(), "facebook_ml");
                if (!dir.exists() && !dir.mkdirs()) {
                    return;
                }
                File file = new File(dir, name);
                if (file.exists()) {
                    callback.onComplete(file);
                    return;
                }
                new FileDownloadTask(uri, file, callback).execute();
            }
        }
    }
}
