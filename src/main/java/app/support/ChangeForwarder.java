/*
 * Adapts a Function1 callback to a LiveData Observer: each value given to onChanged is passed
 * unchanged to the callback, and the callback's return value is dropped. The kind set at
 * construction picks a switch branch, but every branch does the same null check and call; branches
 * 0, 2 and 5 also read a static of another class first.
 */
package app.support;

import androidx.lifecycle.Observer;
import kotlin.jvm.functions.Function1;
import com.telvazo.android.presentation.tipping.TippingActivity;
import com.telvazo.live.legacy.features.livestream.giftlist3.VGTokenBottomSheetFragment;
import com.telvazo.live.legacy.features.livestream.supervg.LiveStreamSuperVGFragment;

public final class ChangeForwarder implements Observer {
    /**
     * Branch selector fixed at construction; 0 to 6 have their own case, and any other value takes
     * the default, which behaves like 1, 3, 4 and 6.
     */
    public final int kind;
    public final Function1 callback;

    @Override
    public final void onChanged(Object obj) {
        int kind = this.kind;
        Function1 callback = this.callback;
        // The unused static reads only make sure the owning class is initialised.
        switch (kind) {
            case 0:
                int resultCode = TippingActivity.resultCode;
                // Throws a NullPointerException before the call if the forwarder was built with a
                // null callback, so the fault shows up on the first change.
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 2:
                int placeholderCode = VGTokenBottomSheetFragment.placeholderCode;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 4:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 5:
                int defaultIndex = LiveStreamSuperVGFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 6:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            default:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
        }
    }

    public ChangeForwarder(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }
}
