/*
 * Completes a string task with the entry's fid once the entry reaches status 3, 4 or 5.
 */
package auth.token;

import com.google.android.gms.tasks.TaskCompletionSource;

import storage.InstallationEntry;

/** Completes the task with the entry's id once its status is 3, 4 or 5. */
public final class TokenResultHandler implements TokenHandler {
  public final TaskCompletionSource<String> taskSource;

  public TokenResultHandler(TaskCompletionSource<String> taskSource) {
    this.taskSource = taskSource;
  }

  @Override
  public boolean handleException(Exception exception) {
    // Ignores every exception and returns false, so this task is never failed here.
    return false;
  }

  @Override
  public boolean handleState(InstallationEntry entry) {
    if (entry.getStatus() != 3 && entry.getStatus() != 4 && entry.getStatus() != 5) {
      return false;
    }

    // Because this is trySetResult, only the first matching state sets the result and later ones
    // change nothing.
    taskSource.trySetResult(entry.fid);
    return true;
  }
}
