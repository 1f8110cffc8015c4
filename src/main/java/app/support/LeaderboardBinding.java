/*
 * Wraps a leaderboard screen root and its required fragment_root child. bind fails with a
 * NullPointerException naming the ID if that child is absent.
 */
package app.support;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telvazo.live.legacy.R;

/** Typed views of the fragment_live_stream_leaderboard layout. */
public final class LeaderboardBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View fragmentRoot;

    private LeaderboardBinding(@NonNull View rootView, @NonNull View fragmentRoot) {
        this.rootView = rootView;
        this.fragmentRoot = fragmentRoot;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LeaderboardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // fragmentRoot is typed as a plain View, so any view class under this ID is accepted.
            id = R.id.fragment_root;
            View fragmentRoot = rootView.findViewById(id);
            if (fragmentRoot == null) {
                break missingId;
            }
            return new LeaderboardBinding(rootView, fragmentRoot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
