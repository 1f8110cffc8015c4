/*
 * Shows the live stream fragment's filler image when the observed string is non-empty. An empty
 * string leaves the image as it is, because nothing here hides it.
 */
package app.support;

import androidx.lifecycle.Observer;
import android.view.View;

import com.telvazo.live.legacy.features.livestream.LiveStreamFragment;

public final class LiveStreamFillerObserver<T> implements Observer {
    public final LiveStreamFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        boolean notEmpty;
        // The value is cast to String and then measured, so a null emission throws at length().
        String str = (String) obj;
        LiveStreamFragment fragment = this.fragment;
        if (str.length() > 0) {
            notEmpty = true;
        } else {
            notEmpty = false;
        }
        if (notEmpty) {
            FragmentLiveStreamBinding eventEndBinding = fragment.binding;
            if (eventEndBinding != null) {
                View view = eventEndBinding.imgFiller;
                Intrinsics.checkNotNullExpressionValue(view, "binding.imgFiller");
                view.setVisibility(View.VISIBLE);
                return;
            }
            // Reached only when the string is non-empty and the binding is null; the call throws.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    public LiveStreamFillerObserver(LiveStreamFragment liveStreamFragment) {
        this.fragment = liveStreamFragment;
    }
}
