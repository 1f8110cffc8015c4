/*
 * Spring listener that shrinks a poster container as the spring rises, reverses the spring near
 * its peak, and runs the poster's click action once the spring has nearly returned to rest.
 * wasAtPeak links these two phases across updates, so the action fires once per pass through the
 * peak. Continue-watching posters broadcast a playback intent and others navigate to a detail
 * screen; offline, only a no-network broadcast goes out.
 */
package app.support;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.NavController;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.telvazo.android.GoPlay;
import com.telvazo.android.R;
import com.telvazo.android.common.deeplink.DeepLinkHandler;
import com.telvazo.android.presentation.home.adapter.epoxy.l3.ItemStandardEpoxyView;

import java.util.UUID;

// A custom Spring Listener to handle the animation for the whole container
public final class PosterBounceListener extends SimpleSpringListener {
public final ItemStandardEpoxyView posterView;
public final boolean continueWatching;

public PosterBounceListener(ItemStandardEpoxyView posterView, boolean continueWatching) {
    this.posterView = posterView;
    this.continueWatching = continueWatching;
}

/**
 * Set when the spring passes 0.9 and cleared when the click action fires below 0.1.
 */
public boolean wasAtPeak;

@Override
public void onSpringUpdate(Spring spring) {
    Intrinsics.checkNotNullParameter(spring, "spring");
    // React to spring updates by mapping value to scale
    float springValue = (float) spring.getCurrentValue();

    // Value 0 gives scale 1.0 and 1 gives 0.95; for example, 0.5 gives 0.975.
    float scaleDownValue = 1.0f - springValue * 0.05f;

    View posterContainer = this.posterView.posterWithBadgeView;
    // The container is read again before each setter, and a null value raises Kotlin's
    // uninitialized-property exception instead of a plain NullPointerException.
    if (posterContainer == null) {
        Intrinsics.throwUninitializedPropertyAccessException("posterContainer");
        throw null;
    }
    posterContainer.setScaleX(scaleDownValue);
    posterContainer = this.posterView.posterWithBadgeView;
    if (posterContainer == null) {
        Intrinsics.throwUninitializedPropertyAccessException("posterContainer");
        throw null;
    }
    posterContainer.setScaleY(scaleDownValue);

    // Check if the spring has reached its peak
    if (spring.getCurrentValue() > 0.9) {
        // If the spring has reached its peak, smoothly decrease the spring value
        spring.setEndValue(0);
        // Set together with the reversal so the return check below can tell a finished bounce from
        // a spring that is merely starting near 0.
        this.wasAtPeak = true;
    }
    if (this.wasAtPeak && spring.getCurrentValue() < 0.1) {
        // Cleared before acting so further updates below 0.1 cannot fire the action a second time.
        this.wasAtPeak = false;
        if (this.continueWatching) {
            ItemStandardEpoxyView view = this.posterView;
            GoPlay app = GoPlay.instance;
            // When offline, only the no-network broadcast is sent and no click event.
            if (!NetworkUtils.isConnected()) {
                Context context = view.getContext();
                // Offline with no attached context, nothing at all is sent.
                if (context != null) {
                    AppUtils2.sendIntent("no_network_broadcast", LocalBroadcastManager.getInstance(context));
                }
            } else {
                // has_donation records only whether the asset carries any donation data.
                boolean hasDonation = view.getAssetModel().asset.getDonation() != null;
                Intent intent = new Intent("ACTION_CONTINUE_WATCHING_CLICK_VIDEO_ID");
                Bundle bundle = new Bundle();
                bundle.putString("detail_id", view.getAssetModel().asset.getContentId());
                bundle.putString("EXTRA_VIDEO_UID", view.getAssetModel().getContentId());
                bundle.putString("EXTRA_SUB_LANG", view.getAssetModel().asset.getSubtitle());
                // Each click gets a fresh random play session id.
                bundle.putString("EXTRA_PLAY_SESSION_ID", UUID.randomUUID().toString());
                bundle.putString("title", view.getAssetModel().getTitle());
                bundle.putString("media_thumbnail_for_cast", view.getAssetModel().getThumbnail());
                bundle.putString("asset_access_type", view.getAssetModel().getAccessType());
                bundle.putBoolean("has_donation", hasDonation);
                intent.putExtras(bundle);
                // The broadcast goes through the bookshelf app context, which must be non-null or
                // checkNotNull throws before anything is sent.
                Context context = view.getBookshelfUtils().getAppContext();
                Intrinsics.checkNotNull(context);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                // The analytics event follows the broadcast, and only on the connected path.
                view.sendAnalyticsEvent();
            }
        } else {
            ItemStandardEpoxyView view = this.posterView;
            GoPlay app = GoPlay.instance;
            if (!NetworkUtils.isConnected()) {
                Context context = view.getContext();
                if (context != null) {
                    AppUtils2.sendIntent("no_network_broadcast", LocalBroadcastManager.getInstance(context));
                }
            } else {
                Bundle bundle = new Bundle();
                NavController navController = view.getBookshelfUtils().navController;
                bundle.putString("detail_id", view.getAssetModel().asset.getContentId());
                bundle.putString("EXTRA_VIDEO_UID", view.getAssetModel().getContentId());
                bundle.putString("asset_access_type", view.getAssetModel().getAccessType());
                // An asset with a detail cta opens it and the bundle is not used. Without a
                // controller nothing navigates, yet the click event is still sent.
                if (view.getAssetModel().asset.getDetail_cta() != null) {
                    if (navController != null) {
                        // The cta is read again and null-checked before navigating to it as a deep
                        // link.
                        String detailCta = view.getAssetModel().asset.getDetail_cta();
                        if (detailCta != null) {
                            DeepLinkHandler.navigate(navController, detailCta);
                        }
                    }
                } else if (navController != null) {
                    // With no detail cta, navigation targets the home detail destination, carrying
                    // the content ids and access type in the bundle.
                    DeepLinkHandler.navigate(navController, R.id.actionToHomeDetailFragment, bundle);
                }
                view.sendAnalyticsEvent();
            }
        }
    }
}
}
