/*
 * Two static, insertion-ordered sets, one of registered tokens and one of pending tokens.
 */
package app.support;

import java.util.LinkedHashSet;

public final class TokenRegistry {
    public static final LinkedHashSet registeredTokens = new LinkedHashSet();

    public static final LinkedHashSet pendingTokens = new LinkedHashSet();
}
