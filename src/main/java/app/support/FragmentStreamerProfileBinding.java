/*
 * Gives typed access to the streamer profile layout: a follow button, a live indicator group, a
 * loader screen, overflow, share and back buttons, a detail list, a follower count and a profile
 * image. bind resolves nine children under a root in a fixed order. The loader screen is an
 * included sub-layout, so its view is found first and then wrapped by its own binding. Any absent
 * child stops the whole bind with an exception naming that id, so no partly built object is ever
 * returned.
 */
package app.support;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvazo.live.legacy.R;

/** Typed views of the fragment_streamer_profile layout. */
public final class FragmentStreamerProfileBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final Button btnFollow;

    /**
     * A ConstraintLayout Group, which controls the visibility of the views it references rather
     * than containing them.
     */
    @NonNull
    public final Group liveIndicatorGroup;

    /**
     * A nested binding of the included loader layout, built by bind from the view with id
     * loader_screen.
     */
    @NonNull
    public final StreamerProfileLoaderBinding loaderScreen;

    @NonNull
    public final View overflowButton;

    @NonNull
    public final RecyclerView performerDetailRecycler;

    @NonNull
    public final TextView streamerProfileFollowersCount;

    @NonNull
    public final View streamerProfileFragmentBackButton;

    @NonNull
    public final View streamerProfileFragmentShareButton;

    @NonNull
    public final ImageView streamerProfileImage;

    /**
     * Private, so every instance comes from bind with all ten references resolved.
     */
    private FragmentStreamerProfileBinding(@NonNull View rootView, @NonNull Button btnFollow,
            @NonNull Group liveIndicatorGroup, @NonNull StreamerProfileLoaderBinding loaderScreen,
            @NonNull View overflowButton, @NonNull RecyclerView performerDetailRecycler,
            @NonNull TextView streamerProfileFollowersCount,
            @NonNull View streamerProfileFragmentBackButton,
            @NonNull View streamerProfileFragmentShareButton,
            @NonNull ImageView streamerProfileImage) {
        this.rootView = rootView;
        this.btnFollow = btnFollow;
        this.liveIndicatorGroup = liveIndicatorGroup;
        this.loaderScreen = loaderScreen;
        this.overflowButton = overflowButton;
        this.performerDetailRecycler = performerDetailRecycler;
        this.streamerProfileFollowersCount = streamerProfileFollowersCount;
        this.streamerProfileFragmentBackButton = streamerProfileFragmentBackButton;
        this.streamerProfileFragmentShareButton = streamerProfileFragmentShareButton;
        this.streamerProfileImage = streamerProfileImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStreamerProfileBinding bind(@NonNull View rootView) {
        // id is updated before every lookup, so the shared exit after the block can report which
        // lookup failed.
        int id;
        missingId: {
            id = R.id.btn_follow;
            Button btnFollow = rootView.findViewById(id);
            if (btnFollow == null) {
                break missingId;
            }
            id = R.id.live_indicator_group;
            Group liveIndicatorGroup = rootView.findViewById(id);
            if (liveIndicatorGroup == null) {
                break missingId;
            }
            id = R.id.loader_screen;
            // Found as a plain View first, so the null check can run before the nested binding is
            // built.
            View loaderScreenView = rootView.findViewById(id);
            if (loaderScreenView == null) {
                break missingId;
            }
            // Built before the remaining lookups, so the loader's own bind runs even when a later
            // view such as overflow_button turns out to be absent.
            StreamerProfileLoaderBinding loaderScreen = StreamerProfileLoaderBinding.bind(loaderScreenView);
            id = R.id.overflow_button;
            View overflowButton = rootView.findViewById(id);
            if (overflowButton == null) {
                break missingId;
            }
            id = R.id.performer_detail_recycler;
            // A view with this id that belongs to another class fails here with a
            // ClassCastException, not with the missing-id message.
            RecyclerView performerDetailRecycler = rootView.findViewById(id);
            if (performerDetailRecycler == null) {
                break missingId;
            }
            id = R.id.streamer_profile_followers_count;
            TextView streamerProfileFollowersCount = rootView.findViewById(id);
            if (streamerProfileFollowersCount == null) {
                break missingId;
            }
            id = R.id.streamer_profile_fragment_back_button;
            View streamerProfileFragmentBackButton = rootView.findViewById(id);
            if (streamerProfileFragmentBackButton == null) {
                break missingId;
            }
            id = R.id.streamer_profile_fragment_share_button;
            View streamerProfileFragmentShareButton = rootView.findViewById(id);
            if (streamerProfileFragmentShareButton == null) {
                break missingId;
            }
            id = R.id.streamer_profile_image;
            ImageView streamerProfileImage = rootView.findViewById(id);
            if (streamerProfileImage == null) {
                break missingId;
            }
            return new FragmentStreamerProfileBinding(rootView, btnFollow, liveIndicatorGroup,
                    loaderScreen, overflowButton, performerDetailRecycler,
                    streamerProfileFollowersCount, streamerProfileFragmentBackButton,
                    streamerProfileFragmentShareButton, streamerProfileImage);
        }
        // Example: if every view is present except streamer_profile_image, id is
        // R.id.streamer_profile_image here and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
