/*
 * Implements several callback interfaces in one class, and switchingField chooses the behaviour
 * where a method has more than one. createExtractors() and fromBundle branch on it, while the
 * callbacks for features, DRM dispatch, track invalidation, span size and cast events ignore it.
 * logConsumption is a static helper that logs the result of a billing consumption.
 */
package app.support;

import android.net.Uri;
import android.os.Bundle;

import com.airbnb.epoxy.EpoxyModel;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.InstrumentManager;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.StarRating;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.flac.FlacExtractor;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.util.Consumer;
import com.telvazo.android.presentation.video.cast.controller.GoPlayCastPlayerController;

import java.util.Map;

public final class SwitchDelegate implements FeatureManager.Callback, Bundleable.Creator, Consumer, ExtractorsFactory, TrackSelector.InvalidationListener, EventListener, EpoxyModel.SpanSizeOverrideCallback {
    public final int switchingField;

    /**
     * Read by both createExtractors methods and by fromBundle: 3 picks FLAC in createExtractors()
     * and 1 picks StarRating in fromBundle, and any other value takes the default.
     */
    public SwitchDelegate(int switchingField) {
        this.switchingField = switchingField;
    }

    public static void logConsumption(com.android.billingclient.api.BillingResult billingResult, String token) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(token, "purchaseToken");
        // Code 0 is the billing library's OK response; any other code is logged as a failure with
        // the same token and code.
        if (billingResult.getResponseCode() == 0) {
            LogHub.info(TitleExtractor.concat("raw purchases consumption ", token, " success, responseCode : ") + billingResult.getResponseCode());
            return;
        }
        LogHub.info(TitleExtractor.concat("raw purchases consumption ", token, " failure, responseCode : ") + billingResult.getResponseCode());
    }

    @Override // com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback
    public final int getSpanSize(int i, int i2, int i3) {
        // Each gift takes one span, as the gift list controller's portrait models override it.
        return 1;
    }

    @Override // com.facebook.internal.FeatureManager.Callback
    public final void onCompleted(final boolean enabled) {
        // The SDK's instrument feature check: instrumentation starts only when the feature is on.
        if (enabled) {
            InstrumentManager.start();
        }
    }

    @Override // com.google.android.exoplayer2.util.Consumer
    public final void accept(Object obj) {
        ((DrmSessionEventListener.EventDispatcher) obj).drmKeysLoaded();
    }

    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        switch (this.switchingField) {
            case 3:
                return FlacExtractor.FACTORY.createExtractors();
            default:
                return TsExtractor.FACTORY.createExtractors();
        }
    }

    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public final Extractor[] createExtractors(Uri uri, Map map) {
        // Both branches make the same call, passing this factory with the URI and the response
        // headers map.
        switch (this.switchingField) {
            case 3:
                return ExtractorUtils.createExtractors(this, uri, map);
            default:
                return ExtractorUtils.createExtractors(this, uri, map);
        }
    }

    @Override // com.google.android.exoplayer2.trackselection.TrackSelector.InvalidationListener
    public final void onTrackSelectionsInvalidated() {
        // DownloadHelper's own invalidation listener does nothing.
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public final Bundleable fromBundle(Bundle bundle) {
        // 1 restores a StarRating from the bundle; any other value restores an ad group of
        // AdPlaybackState.
        switch (this.switchingField) {
            case 1:
                return StarRating.CREATOR.fromBundle(bundle);
            default:
                return AdPlaybackState.AdGroup.CREATOR.fromBundle(bundle);
        }
    }

    @Override // com.brightcove.player.event.EventListener
    public final void processEvent(Event event) {
        // Only logs the end of the cast session at verbose level; the event's contents are not
        // read.
        int i = GoPlayCastPlayerController.castProgressInterval;
        LogHub.verbose("cast session ended");
    }
}
