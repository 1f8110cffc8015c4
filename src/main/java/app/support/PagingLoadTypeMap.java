/*
 * Builds two lookup tables that map LoadType ordinals to small case numbers for switch statements.
 * Entries left unset stay 0.
 */
package app.support;

import androidx.paging.LoadType;

// Ordinal lookup tables for switches over LoadType
public final class PagingLoadTypeMap {
    public static final int[] $SwitchMap$androidx$paging$LoadType = new int[LoadType.values().length];
    public static final int[] $SwitchMap$androidx$paging$LoadType$;

    static {
        LoadType prepend = LoadType.PREPEND;
        // In this first table REFRESH is left at 0, so only PREPEND (1) and APPEND (2) get their
        // own case numbers.
        $SwitchMap$androidx$paging$LoadType[prepend.ordinal()] = 1;
        LoadType append = LoadType.APPEND;
        $SwitchMap$androidx$paging$LoadType[append.ordinal()] = 2;
        $SwitchMap$androidx$paging$LoadType$ = new int[LoadType.values().length];
        // The second table numbers all three types: REFRESH 1, PREPEND 2, APPEND 3.
        $SwitchMap$androidx$paging$LoadType$[LoadType.REFRESH.ordinal()] = 1;
        $SwitchMap$androidx$paging$LoadType$[prepend.ordinal()] = 2;
        $SwitchMap$androidx$paging$LoadType$[append.ordinal()] = 3;
    }
}
