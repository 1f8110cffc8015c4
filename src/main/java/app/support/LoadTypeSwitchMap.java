/*
 * Nine lookup tables, each indexed by LoadType.ordinal(), turn a paging LoadType into a small case
 * number; any entry never assigned stays 0. All of them are filled once, in declaration order,
 * when the class loads.
 */
package app.support;

import androidx.paging.LoadType;

public final class LoadTypeSwitchMap {
  /**
   * Only this table is allocated at its declaration; the other eight are allocated inside the
   * static block just before being filled.
   */
  public static final int[] $SwitchMap$androidx$paging$LoadType = new int[LoadType.values().length];
  public static final int[] $SwitchMap$androidx$paging$LoadType$;
  public static final int[] $SwitchMap$androidx$paging$LoadType$$;
  public static final int[] $SwitchMap$androidx$paging$LoadType$$$;
  public static final int[] $SwitchMap$androidx$paging$LoadType$$$$;
  public static final int[] $SwitchMap$androidx$paging$LoadType$$$$$;
  public static final int[] $SwitchMap$androidx$paging$LoadType$$$$$$;
  public static final int[] $SwitchMap$androidx$paging$LoadType$$$$$$$;
  public static final int[] $SwitchMap$androidx$paging$LoadType$$$$$$$$;

  static {
    LoadType refresh = LoadType.REFRESH;
    // The first four tables all map REFRESH to 1, PREPEND to 2 and APPEND to 3.
    $SwitchMap$androidx$paging$LoadType[refresh.ordinal()] = 1;
    LoadType prepend = LoadType.PREPEND;
    $SwitchMap$androidx$paging$LoadType[prepend.ordinal()] = 2;
    LoadType append = LoadType.APPEND;
    $SwitchMap$androidx$paging$LoadType[append.ordinal()] = 3;
    $SwitchMap$androidx$paging$LoadType$ = new int[LoadType.values().length];
    $SwitchMap$androidx$paging$LoadType$[refresh.ordinal()] = 1;
    $SwitchMap$androidx$paging$LoadType$[prepend.ordinal()] = 2;
    $SwitchMap$androidx$paging$LoadType$[append.ordinal()] = 3;
    $SwitchMap$androidx$paging$LoadType$$ = new int[LoadType.values().length];
    $SwitchMap$androidx$paging$LoadType$$[refresh.ordinal()] = 1;
    $SwitchMap$androidx$paging$LoadType$$[prepend.ordinal()] = 2;
    $SwitchMap$androidx$paging$LoadType$$[append.ordinal()] = 3;
    $SwitchMap$androidx$paging$LoadType$$$ = new int[LoadType.values().length];
    $SwitchMap$androidx$paging$LoadType$$$[refresh.ordinal()] = 1;
    $SwitchMap$androidx$paging$LoadType$$$[prepend.ordinal()] = 2;
    $SwitchMap$androidx$paging$LoadType$$$[append.ordinal()] = 3;
    // This table skips REFRESH: PREPEND gives 1, APPEND gives 2, and REFRESH's slot reads 0, so a
    // lookup of APPEND yields 2.
    $SwitchMap$androidx$paging$LoadType$$$$ = new int[LoadType.values().length];
    $SwitchMap$androidx$paging$LoadType$$$$[prepend.ordinal()] = 1;
    $SwitchMap$androidx$paging$LoadType$$$$[append.ordinal()] = 2;
    // This table and the remaining three map only PREPEND, to 1; REFRESH and APPEND both read 0,
    // so a lookup cannot tell them apart.
    $SwitchMap$androidx$paging$LoadType$$$$$ = new int[LoadType.values().length];
    $SwitchMap$androidx$paging$LoadType$$$$$[prepend.ordinal()] = 1;
    $SwitchMap$androidx$paging$LoadType$$$$$$ = new int[LoadType.values().length];
    $SwitchMap$androidx$paging$LoadType$$$$$$[prepend.ordinal()] = 1;
    $SwitchMap$androidx$paging$LoadType$$$$$$$ = new int[LoadType.values().length];
    $SwitchMap$androidx$paging$LoadType$$$$$$$[prepend.ordinal()] = 1;
    $SwitchMap$androidx$paging$LoadType$$$$$$$$ = new int[LoadType.values().length];
    $SwitchMap$androidx$paging$LoadType$$$$$$$$[prepend.ordinal()] = 1;
  }
}
