/*
 * LiveData observer for the live stream fragment whose value is a pair of a success flag and a
 * message. On failure it shows the message in a short toast and calls the fragment's failure
 * handler. On success it does nothing.
 */
package app.support;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.telvazo.live.legacy.features.livestream.LiveStreamFragment;

import kotlin.Pair;

public final class LiveStreamFragmentObserver<T> implements Observer {
    public final LiveStreamFragment fragment;

    public LiveStreamFragmentObserver(LiveStreamFragment liveStreamFragment) {
        this.fragment = liveStreamFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Pair pair = (Pair) obj;
        if (!(Boolean) pair.getFirst()) {
            Fragment fragment = this.fragment;
            // The second element is only read on failure and is treated as text to display.
            CharSequence message = (CharSequence) pair.getSecond();
            Context context = fragment.requireContext();
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            this.fragment.handleFailure();
        }
    }
}
