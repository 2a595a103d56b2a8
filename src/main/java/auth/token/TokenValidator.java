/*
 * Decides whether an installation entry's auth token must be fetched again. It treats an empty
 * token as needing a refresh. Otherwise it compares the token's expiry with the current time plus
 * a one-hour margin.
 */
package auth.token;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import data.BusLineRepository;
import storage.InstallationEntry;

public final class TokenValidator {
    public static TokenValidator instance;
    public static final long EXPIRY_WINDOW_SECONDS = TimeUnit.HOURS.toSeconds(1L);
    /**
     * Matches a capital A followed by exactly 38 word characters or hyphens, with nothing before
     * or after.
     */
    public static final Pattern FID_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");
    public final BusLineRepository store;

    public TokenValidator(BusLineRepository store) {
        this.store = store;
    }

    // True when there is no token or it expires within EXPIRY_WINDOW_SECONDS from now.
    public final boolean needsRefresh(@NonNull InstallationEntry entry) {
        if (TextUtils.isEmpty(entry.authToken)) {
            return true;
        }

        long expirationTimestamp = entry.expirationTimestamp;
        long creationTimestamp = entry.creationTimestamp;
        TimeUnit unit = TimeUnit.MILLISECONDS;
        long now = System.currentTimeMillis(), nowSeconds = unit.toSeconds(now);
        // The expiration value is added to the creation time, so it acts as a lifetime in seconds;
        // for example, created at 1000 with 3600 gives 4600.
        long expiryTimestamp = expirationTimestamp + creationTimestamp;
        // For example, expiry 4600 and now 1500 gives 4600 < 5100, so the token needs a refresh.
        return expiryTimestamp < nowSeconds + EXPIRY_WINDOW_SECONDS;
    }
}
