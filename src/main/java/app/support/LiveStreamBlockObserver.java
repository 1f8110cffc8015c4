/*
 * Observer of a Boolean block flag. When the flag is true, it opens a deep-link URI that marks the
 * user as blocked from the event, starts it in a fresh task and finishes the hosting activity;
 * false does nothing.
 */
package app.support;

import androidx.lifecycle.Observer;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.telvazo.live.legacy.features.livestream.LiveStreamFragment;

public final class LiveStreamBlockObserver<T> implements Observer {
  public final LiveStreamFragment fragment;

  public LiveStreamBlockObserver(LiveStreamFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object o) {
    Boolean isBlocked = (Boolean) o;
    if (isBlocked) {
        Fragment fragment = this.fragment;
        Uri uri = Uri.parse("goplay://explore?isBlockedFromEvent=true");
        Intent intent = new Intent();
        intent.setData(uri);
        // NEW_TASK with CLEAR_TASK drops the existing task's activities, so back navigation cannot
        // return to the stream.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        fragment.startActivity(intent);
        fragment.requireActivity().finish();
    }
  }
}
