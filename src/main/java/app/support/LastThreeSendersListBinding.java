/*
 * Holds a ConstraintLayout root and four sender text views: latest, second latest, third latest
 * and animatedOutSender. There is no bind or inflate method, so callers construct it directly with
 * views they have already found. Nothing checks those views against a layout.
 */
package app.support;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvazo.live.legacy.R;

/** Typed views of the layout_last_three_senders_list_view layout. */
public final class LastThreeSendersListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView animatedOutSender;

    @NonNull
    public final AppCompatTextView latestSender;

    @NonNull
    public final AppCompatTextView secondLatestSender;

    @NonNull
    public final AppCompatTextView thirdLatestSender;

    public LastThreeSendersListBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView animatedOutSender, @NonNull AppCompatTextView latestSender,
            @NonNull AppCompatTextView secondLatestSender,
            @NonNull AppCompatTextView thirdLatestSender) {
        this.rootView = rootView;
        this.animatedOutSender = animatedOutSender;
        this.latestSender = latestSender;
        this.secondLatestSender = secondLatestSender;
        this.thirdLatestSender = thirdLatestSender;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
