/*
 * Pairs a required cryptography state with a key alias that is fixed at null.
 */
package app.support;

import com.moengage.core.internal.model.cryptography.CryptographyState;

public final class CryptographyHolder {
    public final CryptographyState cryptographyState;
    public final String keyAlias = null;

    public CryptographyHolder(CryptographyState cryptographyState) {
        // A null state fails at construction.
        Intrinsics.checkNotNullParameter(cryptographyState, "state");
        this.cryptographyState = cryptographyState;
    }
}
