/*
 * LiveData observer that forwards each changed value to a Kotlin Function1. The kind given at
 * construction only decides which switch branch runs. Every branch ends in the same null check of
 * the callback and the same invoke call.
 */
package app.support;

import androidx.lifecycle.Observer;
import kotlin.jvm.functions.Function1;
import com.telvazo.android.presentation.home.adapter.epoxy.l3.ContentPlaybackItemEpoxyView;
import com.telvazo.android.presentation.tipping.TippingActivity;
import com.telvazo.android.presentation.views.DownloadStatusView;
import com.telvazo.live.legacy.features.livestream.supervg.LiveStreamSuperVGFragment;
import com.telvazo.live.legacy.features.recordedevent.mediaplayer.ApsaraMediaPlayerFragment;

public final class LambdaObserver2 implements Observer {
    /**
     * Any int is accepted; values other than 0 to 6 fall into the default branch.
     */
    public final int kind;
    public final Function1 callback;

    public LambdaObserver2(Function1 function1, int i) {
        this.kind = i;
        this.callback = function1;
    }

    @Override
    public final void onChanged(Object obj) {
        Function1 function1 = this.callback;
        // For example, kind 3 with the value "x" calls callback.invoke("x"), and kind 42 takes the
        // default branch and does exactly the same.
        switch (this.kind) {
            case 0:
                int i = ContentPlaybackItemEpoxyView.DEFAULT_POSITION;
                // The callback is passed to NullChecks.checkNotNullParameter under the label
                // $tmp0. The check runs on every change, not once in the constructor.
                NullChecks.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 1:
                int i2 = TippingActivity.resultCode;
                NullChecks.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 2:
                int i3 = DownloadStatusView.DEFAULT_VALUE;
                NullChecks.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 3:
                NullChecks.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 4:
                NullChecks.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 5:
                NullChecks.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 6:
                int i6 = LiveStreamSuperVGFragment.DEFAULT_INDEX;
                NullChecks.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            default:
                // Unknown kinds are not rejected; they are handled the same way as the listed
                // ones.
                int i7 = ApsaraMediaPlayerFragment.DEFAULT_INDEX;
                NullChecks.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
        }
    }
}
