/*
 * Keeps one static set, shared by every caller in the process.
 */
package app.support;

import java.util.HashSet;

public final class OnceLogger {
    public static final HashSet entries = new HashSet<>();
}
