/*
 * Reacts to FullStreamData updates for a LiveStreamFragment by toggling two views in the
 * fragment's binding according to the stream's status. The filler image is shown for started,
 * "assigned", "cancelled" or recording-unavailable streams. The bottom background is shown only
 * when a recording is available.
 */
package app.support;

import androidx.lifecycle.Observer;
import android.view.View;

import com.telvazo.live.legacy.data.model.api.FullStreamData;
import com.telvazo.live.legacy.features.livestream.LiveStreamFragment;

public final class ImageFillerObserver<T> implements Observer {
    public final LiveStreamFragment fragment;

    public ImageFillerObserver(LiveStreamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        FullStreamData fullStreamData = (FullStreamData) t;
        FragmentLiveStreamBinding eventEndBinding = this.fragment.binding;
        // Reading the binding before the fragment sets it throws an uninitialized-property error
        // instead of a NullPointerException.
        if (eventEndBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View imgFiller = eventEndBinding.imgFiller;
        Intrinsics.checkNotNullExpressionValue(imgFiller, "binding.imgFiller");
        Intrinsics.checkNotNullExpressionValue(fullStreamData, "it");
        // Status strings are compared exactly, so "assigned" matches but "Assigned" does not.
        boolean z = StreamStatus.isStarted(fullStreamData) || Intrinsics.areEqual(fullStreamData.getStatus(), "assigned") || Intrinsics.areEqual(fullStreamData.getStatus(), "cancelled") || StreamStatus.isRecordingUnavailable(fullStreamData);
        // 0 is VISIBLE and 8 is GONE, so a hidden view takes no layout space.
        imgFiller.setVisibility(z ? 0 : 8);
        // The binding is read again and null-checked again, so each view comes from the fragment's
        // current binding.
        FragmentLiveStreamBinding eventEndBinding2 = this.fragment.binding;
        if (eventEndBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View bottomBackground = eventEndBinding2.bottomBackground;
        Intrinsics.checkNotNullExpressionValue(bottomBackground, "binding.bottomBackground");
        boolean z2 = StreamStatus.isRecordingAvailable(fullStreamData);
        bottomBackground.setVisibility(z2 ? 0 : 8);
    }
}
