/*
 * Holds the views of a user mission card under a CardView root. Besides the root there are icons
 * for the mission and its done state, description, reward, status and expiry texts, an action
 * button, a status container and an update-app notice. The caller passes all nine child views to
 * the constructor, which keeps each in a final field. getRoot returns the CardView itself.
 */
package app.support;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.aloha.button.AlohaButton;
import com.obvaria.asphalt.aloha.text.AlohaTextView;
import com.telvazo.android.R;

/** Typed views of the item_user_mission layout. */
public final class ItemUserMissionBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final AlohaButton btnActionMission;

    @NonNull
    public final FrameLayout flMissionStatus;

    @NonNull
    public final AppCompatImageView ivIconMission;

    @NonNull
    public final AppCompatImageView ivIconMissionDone;

    /**
     * A container view, so setting its visibility shows or hides everything inside it at once.
     */
    @NonNull
    public final LinearLayoutCompat llNeedUpdateApp;

    @NonNull
    public final AlohaTextView tvDescMissionItem;

    @NonNull
    public final AlohaTextView tvExpiredMission;

    @NonNull
    public final AlohaTextView tvMissionStatus;

    @NonNull
    public final AlohaTextView tvRewardMissionItem;

    /**
     * Four parameters share the AlohaTextView type, and two the AppCompatImageView type. The
     * compiler won't catch them passed in the wrong order, and the card would then show text in
     * the wrong places.
     */
    public ItemUserMissionBinding(@NonNull CardView rootView, @NonNull AlohaButton btnActionMission,
            @NonNull FrameLayout flMissionStatus, @NonNull AppCompatImageView ivIconMission,
            @NonNull AppCompatImageView ivIconMissionDone,
            @NonNull LinearLayoutCompat llNeedUpdateApp, @NonNull AlohaTextView tvDescMissionItem,
            @NonNull AlohaTextView tvExpiredMission, @NonNull AlohaTextView tvMissionStatus,
            @NonNull AlohaTextView tvRewardMissionItem) {
        this.rootView = rootView;
        this.btnActionMission = btnActionMission;
        this.flMissionStatus = flMissionStatus;
        this.ivIconMission = ivIconMission;
        this.ivIconMissionDone = ivIconMissionDone;
        this.llNeedUpdateApp = llNeedUpdateApp;
        this.tvDescMissionItem = tvDescMissionItem;
        this.tvExpiredMission = tvExpiredMission;
        this.tvMissionStatus = tvMissionStatus;
        this.tvRewardMissionItem = tvRewardMissionItem;
    }

    /**
     * Returned as a CardView, so callers can change card properties such as elevation or corner
     * radius without casting.
     */
    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

}
