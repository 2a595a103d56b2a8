// Stand-in for the Facebook SDK's AccessTokenAppIdPair under its obfuscated name
// (com.facebook.appevents.a_2): the key app events are grouped by, an access token (or none) and an
// app id.
package com.facebook.appevents;

import java.util.Objects;

public final class a_2 {
    public final String accessTokenString;
    public final String applicationId;

    public a_2(String accessTokenString, String applicationId) {
        this.accessTokenString = accessTokenString;
        this.applicationId = applicationId;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof a_2 && Objects.equals(accessTokenString, ((a_2) other).accessTokenString)
                && Objects.equals(applicationId, ((a_2) other).applicationId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(accessTokenString, applicationId);
    }
}
