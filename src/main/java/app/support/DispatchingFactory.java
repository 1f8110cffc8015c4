/*
 * Implements four library callback interfaces in one class, where the int type fixed at
 * construction picks the library routine a callback delegates to. createExtractors() branches on
 * type 5, fromBundle on type 3 and onCompleted on type 1; apply and createExtractors(Uri, Map)
 * make the same call for any type. A static helper logs billing acknowledgement results and uses
 * no instance state.
 */
package app.support;

import android.net.Uri;
import android.os.Bundle;

import com.android.billingclient.api.BillingResult;
import com.brightcove.player.data.Optional;
import com.brightcove.player.edge.AbstractOfflineCatalog;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsManager$start$1;
import com.facebook.internal.FeatureManager;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.device.DeviceInfo;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.amr.AmrExtractor;
import com.google.android.exoplayer2.extractor.ts.AdtsExtractor;

import java.util.Map;

public final class DispatchingFactory implements ThrowingFunction, FeatureManager.Callback, Bundleable.Creator, ExtractorsFactory {
    public final int type;

    public DispatchingFactory(int i) {
        this.type = i;
    }

    /**
     * Logs code and debug message on one verbose line; code 0 with message "ok" gives
     * "acknowledgePurchase: 0 ok".
     */
    public static void logAcknowledgePurchase(BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Intrinsics.checkNotNullExpressionValue(debugMessage, "billingResult.debugMessage");
        LogHub.verbose("acknowledgePurchase: " + responseCode + " " + debugMessage);
    }

    @Override
    public final Object apply(Object obj) {
        // The argument is cast to Optional, so any other type throws ClassCastException.
        return AbstractOfflineCatalog.a((Optional) obj);
    }

    @Override
    public final Extractor[] createExtractors() {
        int i = this.type;
        // Type 5 selects AmrExtractor.a(); every other type, including 0, selects
        // AdtsExtractor.a().
        if (i != 5) {
            return AdtsExtractor.a();
        }
        return AmrExtractor.a();
    }

    @Override
    public final void onCompleted(boolean z) {
        int i = this.type;
        // Type 1 hands the flag to FacebookSdk.e; every other type hands it to
        // AppEventsManager$start$1.b.
        if (i != 1) {
            AppEventsManager$start$1.b(z);
        } else {
            FacebookSdk.e(z);
        }
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        int i = this.type;
        // Type 3 builds through Player.PositionInfo.a, any other type through DeviceInfo.a.
        return i != 3 ? DeviceInfo.a(bundle) : Player.PositionInfo.a(bundle);
    }

    @Override
    public final Extractor[] createExtractors(Uri uri, Map map) {
        int i = this.type;
        // Both branches call ExtractorUtils with this factory, the Uri and the map, so type does
        // not change this result.
        if (i != 5) {
            return ExtractorUtils.createExtractors(this, uri, map);
        }
        return ExtractorUtils.createExtractors(this, uri, map);
    }
}
