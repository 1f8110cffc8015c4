package app.support;

import android.net.Uri;

import com.airbnb.epoxy.EpoxyModel;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;
import com.facebook.FacebookSdk;
import com.facebook.internal.FeatureManager;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.flv.FlvExtractor;
import com.google.android.exoplayer2.extractor.wav.WavExtractor;
import com.telvazo.android.auth.common.NotificationTokenPublisher;
import com.telvazo.android.data.models.details.DetailModel;
import com.telvazo.android.data.models.details.Donation;
import com.telvazo.android.presentation.video.cast.controller.GoPlayCastPlayerController;
import com.telvazo.live.legacy.features.recordedevent.giftlist.epoxy.dialog.GiftListEpoxyPagingController;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.EmptyList;

/**
 * One class serving several callback interfaces. kind selects the behavior only where a method
 * switches on it.
 */
public final class MultiCallback3 implements Converter3, FeatureManager.Callback,
        ExtractorsFactory,
        Action3,
    EventListener, EpoxyModel.SpanSizeOverrideCallback
{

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

    @Override // app.support.Action3
    public void call(Object obj) {
        // The argument must be a Throwable; it is only logged.
        Throwable error = (Throwable) obj;
        NotificationTokenPublisher.logTokenError(error);
    }



    @Override // com.facebook.internal.FeatureManager.Callback
    public void onCompleted(boolean z) {
        FacebookSdk.c(z);
    }

    @Override // com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback
    public int getSpanSize(int position, int spanCount, int itemCount) {
        return GiftListEpoxyPagingController.spanSizeLandscape(position, spanCount, itemCount);
    }



    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public Extractor[] createExtractors() {
        switch (this.kind) {
            // Kind 1 yields FLV extractors; every other kind, including 0, yields WAV.
            case 1:
                return FlvExtractor.a();
            default:
                return WavExtractor.a();
        }
    }


    @Override // com.brightcove.player.event.EventListener
    public void processEvent(Event event) {
        int interval = GoPlayCastPlayerController.castProgressInterval;
        LogHub.log("did play, should we navigate to extended controls now???");
    }

    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public Extractor[] createExtractors(Uri uri, Map map) {
        switch (this.kind) {
            case 1:
                // Both branches are identical, so kind has no effect on this overload. This
                // instance is passed along with the uri and map.
                return ExtractorUtils.createExtractors(this, uri, map);
            default:
                return ExtractorUtils.createExtractors(this, uri, map);
        }
    }
}
