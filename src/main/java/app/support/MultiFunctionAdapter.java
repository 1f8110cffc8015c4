package app.support;

import android.os.Bundle;

import com.airbnb.epoxy.EpoxyModel;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ThumbRating;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.telvazo.android.auth.common.extension.AuthCoreRxExtKt;
import com.telvazo.android.presentation.video.cast.controller.GoPlayCastPlayerController;
import com.telvazo.live.legacy.features.livestream.giftlist.epoxy.dialog.GiftListEpoxyPagingController;
import com.telvazo.live.legacy.features.livestream.giftlist2.epoxy.GiftListEpoxyPagingController2;

/**
 * One class serves several callback interfaces. Kind picks the target only in getSpanSize and
 * fromBundle; every other method behaves the same for all kinds.
 */
public final class MultiFunctionAdapter implements Bundleable.Creator, Id3Decoder.FramePredicate, SuccessContinuation, RxObservable.Transformer, OnFailureListener, EventListener, EpoxyModel.SpanSizeOverrideCallback {
	public final int kind;

	@Override
    public int getSpanSize(int originalSpan, int originalSpanIndex, int itemCount) {
        switch (kind) {
            // Kind 8 uses the first gift list controller; every other kind uses the second.
            case 8: return GiftListEpoxyPagingController.spanSizeOverride(originalSpan, originalSpanIndex, itemCount);
            default: return GiftListEpoxyPagingController2.spanSizeOverride(originalSpan, originalSpanIndex, itemCount);
        }
    }

	@Override
	public void onFailure(Exception it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // A failed remote config fetch is only logged; the exception is neither rethrown nor
        // passed on.
        LogHub.verbose("What to do when RC fetch fails?");
    }

	public MultiFunctionAdapter(int kind) {
		this.kind = kind;
	}

    @Override
    public void processEvent(Event event) {
        int castProgressInterval = GoPlayCastPlayerController.castProgressInterval;
        // Every event is handled the same way: it is only logged.
        LogHub.verbose("source not found");
    }

    @Override
	public final Object call(Object obj) {
		return AuthCoreRxExtKt.applyIo((RxObservable)obj);
	}

    @Override
    public boolean evaluate(int repeatCount, int inputStart, int currentOutputStart, int lookAheadOutputStart, int lookAheadInputStart) {   
        return Mp3Extractor.evaluateId3Frame(repeatCount, inputStart, currentOutputStart, lookAheadOutputStart, lookAheadInputStart);
    }

	@Override
	public Bundleable fromBundle(Bundle bundle) 
	{
        switch (kind) {
            // Kind 0 decodes an ExoPlaybackException and kind 1 a MediaItem; any other kind,
            // unknown ones included, decodes a ThumbRating.
            case 0: return ExoPlaybackException.fromBundle(bundle);
            case 1: return MediaItem.fromBundle(bundle);
            default: return ThumbRating.fromBundle(bundle);
        }
	}

	@Override
	public Task then(Object obj) {
        return FirebaseRemoteConfig.onFetchResponse((ConfigFetchHandler.FetchResponse) obj);
    }
}
