/*
 * Routes a click to one of six handlers chosen by kind, casting target and payload to the types
 * that case expects. Kinds 0 to 4 handle a country pick, an inbox notification, a home-feed
 * anchor, a settings row and a schedule entry, and every other kind handles a merchandise item. A
 * kind paired with the wrong objects fails with ClassCastException only when the view is clicked,
 * not when the listener is built.
 */
package app.support;

import kotlin.jvm.functions.Function1;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telvazo.android.R;
import com.telvazo.android.auth.ui.countrypicker.CountryPickerView;
import com.telvazo.android.auth.ui.countrypicker.model.Country;
import com.telvazo.android.data.models.bookshelf.models.SettingsModel;
import com.telvazo.android.data.models.main.Anchor;
import com.telvazo.android.inbox.view.InboxAdapter;
import com.telvazo.android.presentation.home.adapter.controllers.HomeFeedMainEpoxyController;
import com.telvazo.live.legacy.data.model.api.FullStreamData;
import com.telvazo.live.legacy.features.home.front.FrontPageScheduleEntity;

public final class ClickDispatcher6 implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            // The target is the picker and the payload is the country that was tapped.
            case 0:
                ((CountryPickerView) this.target).onCountryClicked((Country) this.payload);
                return;
            case 1:
                InboxAdapter.InboxViewHolder inboxViewHolder = (InboxAdapter.InboxViewHolder) this.target;
                SimplifiedNotification response = (SimplifiedNotification) this.payload;
                // These checks throw NullPointerException if either captured object is null,
                // before any listener runs.
                Intrinsics.checkNotNullParameter(inboxViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(response, "$response");
                // Every click is tracked, but opening is requested only when the notification has
                // a link. The selector background is applied in both cases.
                inboxViewHolder.listener.onItemClick(inboxViewHolder.toAnalytics(response));
                // The link passed to onCtaClick is the notification's thumbnail field.
                String link = response.thumbnail;
                if (link != null) {
                    inboxViewHolder.listener.onCtaClick(link, response);
                }
                inboxViewHolder.itemView.setBackgroundResource(R.drawable.notification_selector);
                return;
            // The roles are reversed here: the payload is the controller and the target is the
            // anchor.
            case 2:
                ((HomeFeedMainEpoxyController) this.payload).onAnchorClick((Anchor) this.target);
                return;
            case 3:
                SettingsModel item = (SettingsModel) this.target;
                RecyclerView.ViewHolder holder = (SettingItemViewHolder) this.payload;
                Intrinsics.checkNotNullParameter(item, "$item");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                // The setting's callback receives the holder's item view rather than the view
                // passed to onClick.
                item.onClick.invoke(holder.itemView);
                return;
            case 4:
                ScheduleListAdapter.ScheduleViewHolder scheduleViewHolder = (ScheduleListAdapter.ScheduleViewHolder) this.target;
                FrontPageScheduleEntity entity = (FrontPageScheduleEntity) this.payload;
                Intrinsics.checkNotNullParameter(scheduleViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(entity, "$entity");
                // The order is fixed: the schedule id is tracked, an analytics event is sent if a
                // sink exists, and then the adapter's schedule callback runs.
                StreamEventDispatcher.INSTANCE.trackSchedule(entity.getId());
                String userId;
                // The entry time is multiplied by 1000 before date formatting, so 1700000000 is
                // passed as 1700000000000. A missing user id is sent as an empty string.
                AnalyticsEvent12 analyticsEvent12 = new AnalyticsEvent12(entity.getEventId(), entity.getTitle(), StringUtils.formatDate(entity.getTime() * 1000, IsoDateFormats.isoDateFormat, "rfc3339DateFormat.format( Date(timeInMillis) )"), (userId = AuthSession.getUserId()) == null ? "" : userId, 8);
                EventSink eventSink = MoEngageHelper.sharedState;
                // With no shared sink the event is dropped, but the schedule callback below still
                // runs.
                if (eventSink != null) {
                    eventSink.send(analyticsEvent12);
                }
                scheduleViewHolder.adapter.onScheduleClick.invoke(entity);
                return;
            // Any kind above 4 lands here. If no merchandise callback is set, the click does
            // nothing.
            default:
                MerchandiseItemBinder merchandiseItemBinder = (MerchandiseItemBinder) this.target;
                FullStreamData.Merchandise item2 = (FullStreamData.Merchandise) this.payload;
                Intrinsics.checkNotNullParameter(merchandiseItemBinder, "this$0");
                Intrinsics.checkNotNullParameter(item2, "$item");
                Function1 function1 = merchandiseItemBinder.onMerchandiseClick;
                if (function1 != null) {
                    function1.invoke(item2);
                    return;
                }
                return;
        }
    }

    public ClickDispatcher6(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
}
