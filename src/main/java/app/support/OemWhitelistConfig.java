/*
 * Holds a delay value, an expiry value and the set of whitelisted OEM names in final fields; the
 * constructor rejects a null set.
 */
package app.support;

import java.util.Set;

public final class OemWhitelistConfig {
    public final long delayMillis;
    public final long expiryMillis;

    public final Set<String> whiteListedOems;

    public OemWhitelistConfig(long delayMillis, long expiryMillis,
                               Set<String> whiteListedOems) {
        Intrinsics.checkNotNullParameter(whiteListedOems, "whiteListedOems");
        this.delayMillis = delayMillis;
        this.expiryMillis = expiryMillis;
        this.whiteListedOems = whiteListedOems;
    }
}
