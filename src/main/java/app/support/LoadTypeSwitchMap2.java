/*
 * Maps LoadType ordinals to switch case numbers: REFRESH 1, PREPEND 2, APPEND 3.
 */
package app.support;

import androidx.paging.LoadType;

public final class LoadTypeSwitchMap2 {
    public static final int[] $SwitchMap$androidx$paging$LoadType = new int[LoadType.values().length];

    static {
        $SwitchMap$androidx$paging$LoadType[LoadType.REFRESH.ordinal()] = 1;
        $SwitchMap$androidx$paging$LoadType[LoadType.PREPEND.ordinal()] = 2;
        $SwitchMap$androidx$paging$LoadType[LoadType.APPEND.ordinal()] = 3;
    }
}
