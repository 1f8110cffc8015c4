/*
 * List diff callback for StableItemModel items: two items count as the same entity when their ids
 * match, and as unchanged only when equals holds for the whole object.
 */
package app.support;

public final class StableItemDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback {
    // Items match when they are fully equal
    @Override
    public final boolean areContentsTheSame(Object oldValue, Object newValue) {
        // A list element of another type makes this cast throw ClassCastException.
        StableItemModel oldItem = (StableItemModel) oldValue;
        StableItemModel newItem = (StableItemModel) newValue;
        // A null item fails here instead of being compared.
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual((Object) oldItem, (Object) newItem);
    }

    // Items match when they carry the same id
    @Override
    public final boolean areItemsTheSame(Object oldValue, Object newValue) {
        StableItemModel oldItem = (StableItemModel) oldValue;
        StableItemModel newItem = (StableItemModel) newValue;
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return oldItem.itemId == newItem.itemId;
    }
}
