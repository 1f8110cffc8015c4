/*
 * Handles the live stream header's mission button. Showing it and clicking its call to action each
 * record an analytics event with the device id, app session id and user id, and a header tap asks
 * the fragment to fetch the floating mission. The fragment supplies the helpers that both tracking
 * paths use.
 */
package app.support;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.telvazo.android.data.models.common.CallToAction;
import com.telvazo.common.utils.AppSessionUtils;
import com.telvazo.live.legacy.features.livestream.header.LiveStreamHeaderFragment;

public final class HeaderActionListener implements MissionButtonListener {
    public final LiveStreamHeaderFragment fragment;

    @Override
    public final void onShown() {
        LiveStreamHeaderFragment liveStreamHeaderFragment = this.fragment;
        // Both events carry these three identifiers and pass the constant 4 unchanged.
        String deviceId = liveStreamHeaderFragment.getDeviceUtils().getDeviceId();
        String appSessionId = liveStreamHeaderFragment.getAppSessionUtils().getAppSessionId();
        String sessionId = AuthSession.getUserId();
        // A null user id is sent as an empty string.
        AnalyticsEvent5 trackedEvent = new AnalyticsEvent5(deviceId, appSessionId, sessionId == null ? "" : sessionId, 4);
        // Tracking is skipped when no shared event sink is set.
        EventSink config = MoEngageHelper.sharedState;
        if (config != null) {
            config.trackEvent(trackedEvent);
        }
    }

    @Override
    public final void onHeaderClicked() {
        LiveStreamHeaderFragment liveStreamHeaderFragment = this.fragment;
        liveStreamHeaderFragment.fetchFloatingMission();
    }

    @Override
    public final void onCtaClick(CallToAction callToAction) {
        Fragment fragment = this.fragment;
        String appLink = callToAction.getAppLink();
        try {
            Intent intent = new Intent();
            // The intent names no component, so the system resolves it from the parsed app link
            // alone.
            intent.setData(Uri.parse(appLink));
            intent.putExtra("FLAG_FROM_LIVE_STREAM", true);
            // Request code 1101 identifies this launch when its result comes back.
            fragment.startActivityForResult(intent, 1101);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LiveStreamHeaderFragment liveStreamHeaderFragment = this.fragment;
        String deviceId = liveStreamHeaderFragment.getDeviceUtils().getDeviceId();
        String appSessionId = liveStreamHeaderFragment.getAppSessionUtils().getAppSessionId();
        String sessionId = AuthSession.getUserId();
        TrackedEvent trackedEvent = new TrackedEvent(deviceId, appSessionId, sessionId == null ? "" : sessionId, 4);
        EventSink config = MoEngageHelper.sharedState;
        if (config != null) {
            config.trackEvent(trackedEvent);
        }
    }

    public HeaderActionListener(LiveStreamHeaderFragment fragment) {
        this.fragment = fragment;
    }
}
