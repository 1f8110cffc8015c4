/*
 * Observes a flag saying whether the video is portrait and sets the host activity's requested
 * orientation. True always locks portrait. False keeps portrait only while the current stream data
 * has status "assigned" or "cancelled", and otherwise leaves orientation unspecified. It then logs
 * the flag and asks the fragment to refresh its chat background.
 */
package app.support;

import androidx.lifecycle.Observer;
import android.app.Activity;

import com.telvazo.live.legacy.data.model.api.FullStreamData;
import com.telvazo.live.legacy.features.livestream.LiveStreamFragment;

import kotlin.jvm.internal.Intrinsics;

public final class OrientationObserver<T> implements Observer {
    public final LiveStreamFragment fragment;

    public OrientationObserver(LiveStreamFragment liveStreamFragment) {
        this.fragment = liveStreamFragment;
    }

    @Override
    public final void onChanged(Object t) {
        // The observed value must be a non-null Boolean.
        boolean booleanValue = ((Boolean) t).booleanValue();
        Activity requireActivity = this.fragment.requireActivity();
        // 1 locks portrait, -1 leaves the orientation unspecified
        int orientation = 1;
        if (!booleanValue) {
            FullStreamData data = this.fragment.getLiveStreamViewModel().getStreamData().getValue();
            boolean z = true;
            if (!(data != null && (Intrinsics.areEqual(data.getStatus(), "assigned") || Intrinsics.areEqual(data.getStatus(), "cancelled")))) {
                z = false;
            }
            if (!z) {
                orientation = -1;
            }
        }
        requireActivity.setRequestedOrientation(orientation);
        LogHub.debug("is video portrait " + booleanValue);
        this.fragment.updateChatBackground(false);
    }
}
