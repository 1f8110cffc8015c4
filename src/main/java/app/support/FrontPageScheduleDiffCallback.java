/*
 * Singleton DiffUtil callback for front-page schedule entries. Two entries are the same item when
 * their ids are equal, and their contents count as unchanged whenever their isPast flags match.
 */
package app.support;

import app.support.Intrinsics;

import com.telvazo.live.legacy.features.home.front.FrontPageScheduleEntity;

public final class FrontPageScheduleDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback {
    public static final FrontPageScheduleDiffCallback INSTANCE = new FrontPageScheduleDiffCallback();

    /**
     * Only isPast is compared, so changes to any other field of an entry are not treated as a
     * content change.
     */
    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        FrontPageScheduleEntity oldItem = (FrontPageScheduleEntity) obj;
        FrontPageScheduleEntity newItem = (FrontPageScheduleEntity) obj2;
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return oldItem.isPast() == newItem.isPast();
    }

    /**
     * Intrinsics.areEqual compares ids null-safely, so two entries that both have a null id count
     * as the same item.
     */
    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        FrontPageScheduleEntity oldItem = (FrontPageScheduleEntity) obj;
        FrontPageScheduleEntity newItem = (FrontPageScheduleEntity) obj2;
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
    }
}
