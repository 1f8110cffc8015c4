/*
 * Reacts to each status string from observed live data by updating three views on the fragment's
 * binding. The shout button is hidden only when the status is exactly "finished", while the image
 * switcher and the page-switcher button are hidden on every update.
 */
package app.support;

import androidx.lifecycle.Observer;
import android.view.View;

import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamMessageActionsFragment;

public final class LiveStreamStatusObserver<T> implements Observer {
    public final LiveStreamMessageActionsFragment fragment;

    public LiveStreamStatusObserver(LiveStreamMessageActionsFragment liveStreamMessageActionsFragment) {
        this.fragment = liveStreamMessageActionsFragment;
    }

    @Override
    public final void onChanged(Object o) {
        // A null value throws NullPointerException at length(), and the empty string counts as not
        // finished.
        String it = (String) o;
        boolean z = true;
        if (!(it.length() > 0)) {
            z = false;
        }
        boolean isLiveFinished = z && Checks.areEqual(it, "finished");
        // The binding is read afresh before each view and must be set, or the update stops at the
        // first read that finds it missing.
        LiveStreamMessageActionsBinding mBinding = this.fragment.binding;
        if (mBinding == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        View view = mBinding.btnActionShout;
        Checks.checkNotNullExpressionValue(view, "binding.btnActionShout");
        // 0 and 8 are View.VISIBLE and View.GONE: "finished" gives GONE, while "live" or "" gives
        // VISIBLE.
        view.setVisibility(isLiveFinished ^ true ? 0 : 8);

        LiveStreamMessageActionsBinding mBinding2 = this.fragment.binding;
        if (mBinding2 == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        View view2 = mBinding2.imgSwitcher;
        Checks.checkNotNullExpressionValue(view2, "binding.imgSwitcher");
        view2.setVisibility(View.GONE);

        LiveStreamMessageActionsBinding mBinding3 = this.fragment.binding;
        if (mBinding3 == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        View view3 = mBinding3.btnActionPageSwitcher;
        Checks.checkNotNullExpressionValue(view3, "binding.btnActionPageSwitcher");
        view3.setVisibility(View.GONE);
    }
}
