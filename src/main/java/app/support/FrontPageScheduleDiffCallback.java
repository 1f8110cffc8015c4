package app.support;

import app.support.fx1;

import com.telvazo.live.legacy.features.home.front.FrontPageScheduleEntity;

public final class FrontPageScheduleDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback {
    public static final FrontPageScheduleDiffCallback INSTANCE = new FrontPageScheduleDiffCallback();

    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        FrontPageScheduleEntity oldItem = (FrontPageScheduleEntity) obj;
        FrontPageScheduleEntity newItem = (FrontPageScheduleEntity) obj2;
        fx1.f(oldItem, "oldItem");
        fx1.f(newItem, "newItem");
        return oldItem.isPast() == newItem.isPast();
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        FrontPageScheduleEntity oldItem = (FrontPageScheduleEntity) obj;
        FrontPageScheduleEntity newItem = (FrontPageScheduleEntity) obj2;
        fx1.f(oldItem, "oldItem");
        fx1.f(newItem, "newItem");
        return fx1.a(oldItem.getId(), newItem.getId());
    }
}
