/*
 * Holds one constant: a string key paired with a false default.
 */
package app.support;

import kotlin.Pair;

public final class CoHostFtueKeys {
    public static final Pair<String, Boolean> coHostFtueFlag = new Pair("has_viewed_co_host_ftue_key", Boolean.FALSE);
}
