/*
 * Observer that shows a non-cancelable dialog with the kicked title and message when the observed
 * value becomes true. The dialog's okay button runs EndStreamClickListener for the fragment.
 */
package app.support;

import androidx.lifecycle.Observer;
import android.app.AlertDialog;

import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.features.livestream.LiveStreamFragment;

public final class KickedObserver<T> implements Observer {
    public final LiveStreamFragment fragment;

    public KickedObserver(LiveStreamFragment liveStreamFragment) {
        this.fragment = liveStreamFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // A false value does nothing, and a null value would throw when unboxed.
        if (((Boolean) obj).booleanValue()) {
            new AlertDialog.Builder(this.fragment.requireContext()).setTitle(R.string.kicked_title).setMessage(R.string.kicked_message).setCancelable(false).setPositiveButton(R.string.alert_okay, new EndStreamClickListener(this.fragment)).create().show();
        }
    }
}
