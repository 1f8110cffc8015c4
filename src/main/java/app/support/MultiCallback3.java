package app.support;

import com.airbnb.epoxy.EpoxyModel;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;
import com.telvazo.android.data.models.details.DetailModel;
import com.telvazo.android.data.models.details.Donation;
import com.telvazo.android.presentation.video.cast.controller.GoPlayCastPlayerController;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.EmptyList;

import rx.functions.Action1;

/**
 * One class serving the app's callbacks (a converter, an error action, a span-size override, a
 * player event listener); kind selects the behavior only where a method switches on it. (Its
 * copies of library-private callbacks are in MultiCallback3LibraryCopies, which stays out of the
 * build.)
 */
public final class MultiCallback3 implements Converter3, Action1, EventListener, EpoxyModel.SpanSizeOverrideCallback {

    /**
     * Read by apply and both createExtractors overloads; values without a matching case fall to
     * the default branch.
     */
    public final int kind;
    public MultiCallback3(int i) {
        this.kind = i;
    }

    @Override // app.support.Converter3
    public Object apply (Object obj) {
        switch (this.kind)
        {
            case 0:
                // Kind 0 expects a SupportDatabase; any other argument type throws
                // ClassCastException.
                SupportDatabase activityRecordedEventBinding = (SupportDatabase) obj;
                return activityRecordedEventBinding.getPath();
            default:
                // Every kind other than 0 lands here. Only the Pair's second element is read.
                Pair it = (Pair) obj;
                DetailModel detailModel = (DetailModel) it.getSecond();
                List plans;
                if (detailModel != null) {
                    Donation donations = detailModel.getDonation();
                    if (donations != null) {
                        plans = donations.getPlans();
                        if (plans != null) {
                            return plans;
                        }
                    }
                }
                // A missing model, donation or plan list yields an empty list, never null.
                plans = EmptyList.INSTANCE;
                return plans;
        }
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        // The argument must be a Throwable; it is only logged.
        Throwable error = (Throwable) obj;
        // As NotificationTokenPublisher logs a failed FCM token update.
        LogHub.info("exception thrown while updating FCM : " + error.getLocalizedMessage());
    }

    @Override // com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback
    public int getSpanSize(int position, int spanCount, int itemCount) {
        // The gift list controller's span-size lambda: every gift takes one span.
        return 1;
    }


    @Override // com.brightcove.player.event.EventListener
    public void processEvent(Event event) {
        int interval = GoPlayCastPlayerController.castProgressInterval;
        LogHub.log("did play, should we navigate to extended controls now???");
    }
}
