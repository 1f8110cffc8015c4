// Stand-in for MoEngage core (not served): a no-op that records nothing.
package com.moengage.core.internal.storage.database;

public final class b {
    public static int c;
}
