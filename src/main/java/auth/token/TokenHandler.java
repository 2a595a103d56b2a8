/*
 * Receives installation entry states or exceptions and reports whether it acted on them.
 */
package auth.token;

import storage.InstallationEntry;

public interface TokenHandler {
    boolean handleException(Exception exception);

    boolean handleState(InstallationEntry entry);
}
