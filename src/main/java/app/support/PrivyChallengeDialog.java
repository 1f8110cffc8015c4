/*
 * Bottom sheet dialog that remembers its content view when it is a PrivyChallengeBottomSheetView,
 * so hideLoader can later turn that view's loader off. Such a view must have been passed to
 * setContentView first; otherwise hideLoader only logs.
 */
package app.support;

import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.telvazo.live.legacy.custom.view.PrivyChallengeBottomSheetView;

public final class PrivyChallengeDialog extends BottomSheetDialog {
    public PrivyChallengeBottomSheetView contentView;

    public final void hideLoader() {
        StringBuilder builder = AppUtils2.startStringBuilder("loader should be displayed content view ");
        builder.append(this.contentView);
        String message = builder.toString();
        LogHub.debug(message);
        PrivyChallengeBottomSheetView privyChallengeBottomSheetView = this.contentView;
        // contentView stays null until a matching view is set, and then nothing is hidden.
        if (privyChallengeBottomSheetView != null) {
            privyChallengeBottomSheetView.setLoaderVisible(false);
        }
    }

    @Override
    public final void setContentView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.setContentView(view);
        LogHub.debug("loader should be displayed set content view " + view);
        // Other view types leave any earlier stored reference unchanged.
        if (view instanceof PrivyChallengeBottomSheetView) {
            this.contentView = (PrivyChallengeBottomSheetView) view;
        }
    }

    public PrivyChallengeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
