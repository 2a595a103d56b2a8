/*
 * Turns a stored installation entry into an AuthToken for a waiting task. handleState acts only on
 * status 4 when TokenValidator says the token needs no refresh; it then builds the token from the
 * entry and completes the task. handleException fails the task instead.
 */
package auth.token;

import com.google.android.gms.tasks.TaskCompletionSource;

import storage.InstallationEntry;

/** Completes the token task once the entry has status 4 and its token needs no refresh. */
public final class RegistrationTokenHandler implements TokenHandler {

  public final TokenValidator validator;

  public final TaskCompletionSource<AuthToken> taskSource;

  public RegistrationTokenHandler(
          TokenValidator validator,
          TaskCompletionSource<AuthToken> taskSource) {
    this.validator = validator;
    this.taskSource = taskSource;
  }

  @Override
  public boolean handleException(Exception exception) {
    // trySetException does nothing if the task is already complete; unlike TokenResultHandler,
    // this handler returns true for every exception.
    taskSource.trySetException(exception);
    return true;
  }

  @Override
  public boolean handleState(InstallationEntry entry) {
    // Returning false leaves the task incomplete; for example, a status-4 entry whose token
    // expires within the hour is skipped here.
    if (entry.getStatus() != 4 || validator.needsRefresh(entry)) {
      return false;
    }

    AutoValue_AuthToken.Builder builder = new AutoValue_AuthToken.Builder();
    String token = entry.authToken;
    if (token == null) {
      throw new NullPointerException("Null token");
    } else {
      builder.token = token;
      builder.tokenExpirationTimestamp = entry.expirationTimestamp;
      builder.tokenCreationTimestamp = entry.creationTimestamp;
      // The missing-property check names every builder field that is still null in the
      // IllegalStateException message.
      StringBuilder missing = new StringBuilder();
      if (builder.token == null) {
        missing.append(" token");
      }

      if (builder.tokenExpirationTimestamp == null) {
        missing.append(" tokenExpirationTimestamp");
      }

      if (builder.tokenCreationTimestamp == null) {
        missing.append(" tokenCreationTimestamp");
      }

      if (!missing.toString().isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + (Object) missing);
      } else {
        AuthToken authToken =
            new AutoValue_AuthToken(
                builder.token,
                builder.tokenExpirationTimestamp,
                builder.tokenCreationTimestamp);
        // setResult throws if the task was already completed, for example by an earlier
        // handleException.
        taskSource.setResult(authToken);
        return true;
      }
    }
  }
}
