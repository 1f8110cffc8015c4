/*
 * Gathers two static helpers and callback bodies for four interfaces. The callbacks supply a
 * Matroska-only extractor list, pass Firebase registrar components through unchanged, serialize
 * Crashlytics reports to UTF-8 JSON bytes, and log a message on a player event. The helpers open a
 * fragment transaction on a given manager and launch the Midtrans payment flow.
 */
package app.support;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentManager;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;
import com.google.android.datatransport.Transformer;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.telvazo.android.presentation.video.cast.controller.GoPlayCastPlayerController;
import com.midtrans.sdk.corekit.core.MidtransSDK;
import com.midtrans.sdk.corekit.core.UIKitCustomSetting;
import com.midtrans.sdk.uikit.activities.PaymentMethodsActivity;

import java.util.List;
import java.util.Map;

/**
 * Implements several unrelated callback interfaces. Each override serves exactly one of them. A
 * priority provider of another version that nothing creates, and the main-dispatcher factory
 * loader that only MainDispatcherLoader calls, are in AppPluginsCopies.
 */
public final class AppPlugins implements ExtractorsFactory, ComponentRegistrarProcessor, Transformer, EventListener {
    public static androidx.fragment.app.FragmentTransaction createTransaction(FragmentManager fragmentManager, FragmentManager targetManager) {
        // getClass() only makes a null fragmentManager throw NullPointerException; the transaction
        // comes from targetManager.
        fragmentManager.getClass();
        return targetManager.beginTransaction();
    }

    public static UIKitCustomSetting launchPaymentSettings(PaymentMethodsActivity paymentMethodsActivity, Intent intent, int requestCode) {
        paymentMethodsActivity.startActivityForResult(intent, requestCode);
        // startActivityForResult only schedules the launch, so this returns the SDK's current UI
        // kit setting right away, before any result arrives.
        return MidtransSDK.getInstance().getUIKitCustomSetting();
    }

    @Override
    public final Object apply(Object obj) {
        // The body of the sender's own (private) transform: the report as UTF-8 JSON.
        return new com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform()
                .reportToJson((CrashlyticsReport) obj).getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    @Override
    public final Extractor[] createExtractors() {
        // Each call builds a new array and a new extractor, so no extractor state is shared
        // between calls.
        return new Extractor[] {new MatroskaExtractor()};
    }

    @Override
    public final Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorUtils.createExtractors(this, uri, map);
    }

    @Override
    public final void processEvent(Event event) {
        int castProgressInterval = GoPlayCastPlayerController.castProgressInterval;
        LogHub.verbose("did stop");
    }

    @Override
    public final List processRegistrar(ComponentRegistrar componentRegistrar) {
        // The registrar's component list is returned as is, with no filtering.
        return componentRegistrar.getComponents();
    }
}
