package app.support;

import com.google.common.collect.RowSortedTable;

import java.util.Map;
import java.util.Set;

// Static accessors for the row views of a row-sorted table.
public final class TableViews<R, C, V> {
    /**
     * Raw-typed forwarders to the table's row key set and row map.
     */
    public static Set rowKeySet(RowSortedTable table) {
        return table.rowKeySet();
    }

    public static Map rowMap(RowSortedTable table) {
        return table.rowMap();
    }
}
