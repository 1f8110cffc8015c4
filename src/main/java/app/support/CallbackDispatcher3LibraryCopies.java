package app.support;

import android.content.Context;

import com.airbnb.epoxy.EpoxyModel;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.view.BaseVideoView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.telvazo.android.data.models.home.TabObject;
import com.telvazo.live.legacy.features.recordedevent.giftlist.epoxy.history.GiftHistoryEpoxyController;
import com.telvazo.live.legacy.features.recordedevent.giftlist.epoxy.history.GiftHistoryLoaderEpoxyView;
import com.telvazo.live.legacy.features.recordedevent.giftlist2.GiftListAsphaltDialogView2;

import java.util.List;

/**
 * The parts of CallbackDispatcher3 that nothing in the app creates: a copy of a Brightcove player
 * lambda (BaseVideoView's analytics event listener) and callbacks of the recorded event's older
 * gift list (its history loader's bind and its dialog's tab titles), whose classes stay out of the
 * build for good. So this file stays out too (README).
 */
public final class CallbackDispatcher3LibraryCopies implements EventListener, ItemBinder, TabLayoutMediator.TabConfigurationStrategy {

    public final Object first;
    public final Object second;

    public CallbackDispatcher3LibraryCopies(Object object, Object object2) {
        this.first = object;
        this.second = object2;
    }

    @Override
    public final void bind(EpoxyModel model, Object view, int position) {
        // Here first is the controller and second the list passed through.
        GiftHistoryEpoxyController.onLoaderBound((GiftHistoryEpoxyController) this.first, (List) this.second,
                (GiftHistoryLoaderModel) model, (GiftHistoryLoaderEpoxyView) view, position);
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        List tabs = (List) this.first;
        GiftListAsphaltDialogView2 dialogView = (GiftListAsphaltDialogView2) this.second;
        Intrinsics.checkNotNullParameter(dialogView, "this$0");
        Intrinsics.checkNotNullParameter(tab, "tab");
        TabObject tabObject;
        // A null tab list gives the tab a null title and tag. Otherwise position must lie within
        // the list.
        if (tabs != null) {
            tabObject = (TabObject) tabs.get(position);
        } else {
            tabObject = null;
        }
        String title;
        if (tabObject != null) {
            Context context = dialogView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            // The English title is used only when the saved language is exactly "en"; any other
            // value uses the Id title.
            title = Intrinsics.areEqual(LocaleHelper.getSavedLanguage(context), "en")
                    ? tabObject.getTitles().getEn()
                    : tabObject.getTitles().getId();
        } else {
            title = null;
        }
        tab.setText(title);
        // The tag carries the tab's query, so the tab can be matched to its query later.
        tab.setTag(tabObject != null ? tabObject.getQuery() : null);
    }

    @Override
    public final void processEvent(Event event) {
        // Here first is the video view and second the analytics tracker.
        BaseVideoView.f((BaseVideoView) this.first, (TrackingAnalytics) this.second, event);
    }
}
