// Stand-in for the class AutoValue generates for AuthToken (Firebase Installations'
// AutoValue_InstallationTokenResult): its processor does not run in this build, and
// RegistrationTokenHandler fills the builder's fields directly.
package auth.token;

/**
 * Lacks AutoValue's equals, hashCode and toString, so tokens compare by identity.
 */
final class AutoValue_AuthToken extends AuthToken {
    private final String token;
    private final long tokenExpirationTimestamp;
    private final long tokenCreationTimestamp;

    AutoValue_AuthToken(String token, long tokenExpirationTimestamp, long tokenCreationTimestamp) {
        this.token = token;
        this.tokenExpirationTimestamp = tokenExpirationTimestamp;
        this.tokenCreationTimestamp = tokenCreationTimestamp;
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public long getTokenExpirationTimestamp() {
        return tokenExpirationTimestamp;
    }

    @Override
    public long getTokenCreationTimestamp() {
        return tokenCreationTimestamp;
    }

    static final class Builder {
        String token;
        Long tokenExpirationTimestamp;
        Long tokenCreationTimestamp;
    }
}
