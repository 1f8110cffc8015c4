/*
 * Binds the leaderboard fragment layout to typed fields. bind looks up six required child views by
 * ID under a given root and passes them, with that root, to the private constructor. If any lookup
 * returns null, bind throws a NullPointerException naming the missing view's resource instead of
 * returning a partial binding.
 */
package support;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.telvazo.live.legacy.R;

/** Typed views of the fragment_live_stream_leaderboard layout. */
public final class FragmentLiveStreamLeaderboardBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View backgroundView;

    @NonNull
    public final View contentLayout;

    @NonNull
    public final View closeButton;

    @NonNull
    public final ConstraintLayout fragmentRoot;

    @NonNull
    public final RecyclerView leaderboardList;

    @NonNull
    public final LottieAnimationView lottieView;

    /**
     * Private, so every instance comes from bind with all six views already found.
     */
    private FragmentLiveStreamLeaderboardBinding(@NonNull View rootView,
            @NonNull View backgroundView, @NonNull View closeButton, @NonNull View contentLayout,
            @NonNull ConstraintLayout fragmentRoot, @NonNull RecyclerView leaderboardList,
            @NonNull LottieAnimationView lottieView) {
        this.rootView = rootView;
        this.backgroundView = backgroundView;
        this.closeButton = closeButton;
        this.contentLayout = contentLayout;
        this.fragmentRoot = fragmentRoot;
        this.leaderboardList = leaderboardList;
        this.lottieView = lottieView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLiveStreamLeaderboardBinding bind(@NonNull View rootView) {
        // id always holds the ID last tried, so after a break it names the view that was missing.
        int id;
        // Each failed lookup breaks out of this labeled block to the shared throw below; reaching
        // the return means all six views were found.
        missingId: {
            id = R.id.background_view;
            View backgroundView = rootView.findViewById(id);
            if (backgroundView == null) {
                break missingId;
            }
            id = R.id.close_button;
            View closeButton = rootView.findViewById(id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.content_layout;
            View contentLayout = rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.fragment_root;
            // findViewById is generic, so its result is cast to the declared type; a view of
            // another type under this ID fails with ClassCastException, not the missing-view
            // error.
            ConstraintLayout fragmentRoot = rootView.findViewById(id);
            if (fragmentRoot == null) {
                break missingId;
            }
            id = R.id.leaderboard_list;
            RecyclerView leaderboardList = rootView.findViewById(id);
            if (leaderboardList == null) {
                break missingId;
            }
            id = R.id.lottie_view;
            LottieAnimationView lottieView = rootView.findViewById(id);
            if (lottieView == null) {
                break missingId;
            }
            return new FragmentLiveStreamLeaderboardBinding(rootView, backgroundView, closeButton,
                    contentLayout, fragmentRoot, leaderboardList, lottieView);
        }
        // getResourceName gives the full name of the ID, in the package:id/name form, for example
        // ending in id/close_button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
