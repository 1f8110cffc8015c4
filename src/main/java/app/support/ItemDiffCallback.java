/*
 * DiffUtil item callback over DiffItem values. a() compares two items with equals, and b() asks
 * the new item, via isSameItem, whether it is the same item as the old one. Both cast their
 * arguments to DiffItem, so other element types fail with a ClassCastException.
 */
package app.support;

public final class ItemDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback {
    @Override
    public final boolean a(Object first, Object second) {
        DiffItem oldItem = (DiffItem) first;
        DiffItem newItem = (DiffItem) second;

        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");

        boolean firstExpression = newItem.equals(oldItem);
        return firstExpression;
    }

    @Override
    public final boolean b(Object first, Object second) {
        DiffItem oldItem = (DiffItem) first;
        DiffItem newItem = (DiffItem) second;

        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");

        boolean firstExpression = newItem.isSameItem(oldItem);
        return firstExpression;
    }
}
