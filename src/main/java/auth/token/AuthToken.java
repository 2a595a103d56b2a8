/*
 * Immutable AutoValue type holding an auth token string with its expiration and creation
 * timestamps, built as AutoValue_AuthToken.
 */
package auth.token;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class AuthToken {
  @NonNull
  public abstract String getToken();

  @NonNull
  public abstract long getTokenExpirationTimestamp();

  @NonNull
  public abstract long getTokenCreationTimestamp();

  @AutoValue.Builder
  public abstract static class AuthTokenBuilder {}
}
