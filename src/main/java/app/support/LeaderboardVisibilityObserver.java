/*
 * LiveData observer that shows or hides the leaderboard fragment's root view from a Boolean. True
 * hides it with View.GONE (8), while false or null leave it View.VISIBLE (0).
 */
package app.support;

import androidx.lifecycle.Observer;
import android.view.View;

import com.telvazo.live.legacy.features.livestream.leaderboard.LiveStreamLeaderboardFragment;

public final class LeaderboardVisibilityObserver<T> implements Observer {
  public final LiveStreamLeaderboardFragment fragment;

  @Override
  public final void onChanged(Object obj) {
    boolean gone = false;
    Boolean value = (Boolean) obj;
    boolean hide = value == null ? false : value.booleanValue();
    LeaderboardBinding leaderboardBinding = this.fragment.binding;
    if (leaderboardBinding != null) {
      View root = leaderboardBinding.root;
      Intrinsics.checkNotNullExpressionValue(root, "binding.fragmentRoot");
      if (hide) {
        gone = true;
      }

      root.setVisibility((gone ? 8 : 0));
      return;
    }
    // Reaching this point means the fragment's binding was never set, so the observer throws
    // instead of touching a view. It must only fire after the binding exists.
    Intrinsics.throwUninitializedPropertyAccessException("binding");
    throw null;
  }

  public LeaderboardVisibilityObserver(LiveStreamLeaderboardFragment liveStreamLeaderboardFragment) {
    super();
    this.fragment = liveStreamLeaderboardFragment;
  }
}
