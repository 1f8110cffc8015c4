package app.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telvazo.live.legacy.R;

/** Typed views of the gift_leaderboard_epoxy_view layout. */
public final class GiftLeaderboardEpoxyViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private GiftLeaderboardEpoxyViewBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** The layout is a merge: its views are inflated straight into parent, which becomes the root. */
    @NonNull
    public static GiftLeaderboardEpoxyViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        inflater.inflate(R.layout.gift_leaderboard_epoxy_view, parent);
        return bind(parent);
    }

    @NonNull
    public static GiftLeaderboardEpoxyViewBinding bind(@NonNull View rootView) {
        return new GiftLeaderboardEpoxyViewBinding(rootView);
    }
}
