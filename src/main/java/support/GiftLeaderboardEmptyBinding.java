package support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telvazo.live.legacy.R;

/** Typed views of the gift_leaderboard_empty_epoxy_view layout. */
public final class GiftLeaderboardEmptyBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private GiftLeaderboardEmptyBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** The layout is a merge: its views are inflated straight into parent, which becomes the root. */
    @NonNull
    public static GiftLeaderboardEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        inflater.inflate(R.layout.gift_leaderboard_empty_epoxy_view, parent);
        return bind(parent);
    }

    @NonNull
    public static GiftLeaderboardEmptyBinding bind(@NonNull View rootView) {
        return new GiftLeaderboardEmptyBinding(rootView);
    }
}
