// Stand-in for the Facebook SDK's rule download callback (a lambda of com.facebook.appevents.ml
// .ModelManager), renamed in the app: once a task's rule file is downloaded, the task has its model
// and rule file.
package ml;

import download.FileDownloadTask;

import java.io.File;

public final class RuleDownloadCallback implements FileDownloadTask.Callback {
    private final ModelStore.Task task;
    private final PredictionModel model;

    public RuleDownloadCallback(ModelStore.Task task, PredictionModel model) {
        this.task = task;
        this.model = model;
    }

    @Override
    public void onComplete(File file) {
        task.model = model;
        task.ruleFile = file;
    }
}
