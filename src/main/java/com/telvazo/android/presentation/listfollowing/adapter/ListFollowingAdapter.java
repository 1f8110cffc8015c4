/*
 * Paged RecyclerView adapter that shows streamers as rows with a picture, display name, @username
 * and follow button. onCreateViewHolder inflates each row and checks its views one by one.
 * onBindViewHolder then fills the row from PagingData items, and paging compares rows by username.
 * Taps go to the host through the public listener field, which must be set before rows are bound
 * for taps to do anything. Follow taps also carry a callback that reports the new follow state
 * back.
 */
package com.telvazo.android.presentation.listfollowing.adapter;

import app.support.FollowItemBinding;
import app.support.FragmentExtKt;
import app.support.Intrinsics;
import app.support.StreamerItem;
import app.support.ViewFinder2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obvaria.asphalt.aloha.circleimageview.AlohaCircleImageView;
import com.obvaria.asphalt.buttons.AsphaltButton;
import com.telvazo.android.R;

public final class ListFollowingAdapter extends PagingDataAdapter<StreamerItem,
        ListFollowingAdapter.FollowStreamerViewHolder>
{
    /**
     * Holds the callback to manage the diff in the list in the paged list library.
     */
    public static final DiffUtil.ItemCallback<StreamerItem> DIFF_CALLBACK = new DiffUtil.ItemCallback<StreamerItem>() {
        @Override
        public boolean areContentsTheSame(StreamerItem oldItem, StreamerItem newItem) {
            // Uses StreamerItem's own equals, so any difference it finds between two versions of
            // the same streamer makes paging rebind that row.
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(StreamerItem oldStreamer, StreamerItem newStreamer) {
            // Username is the row identity. A streamer whose follow state changed keeps its row
            // and only gets new contents, while a new username counts as a different row.
            return Intrinsics.areEqual(oldStreamer.getUsername(), newStreamer.getUsername());
        }

    };

    public ListFollowingAdapter() {
        super(DIFF_CALLBACK);
    }

    /**
     * Read once per bind, so setting or replacing it affects only rows bound afterwards.
     */
    public StreamerActionListener listener;

    @Override
    public FollowStreamerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_following,
                parent, false);

        // Id of the child view currently looked up, reported if it is missing
        int missingId = R.id.btn_follow;
        // Each lookup runs only if the one before it succeeded. For example, if btn_follow is
        // found but streamerDisplayName is not, missingId still holds streamerDisplayName when the
        // chain falls through.
        AsphaltButton followButton = (AsphaltButton) ViewFinder2.findChildViewById(R.id.btn_follow, root);
        if (followButton != null) {
            missingId = R.id.streamerDisplayName;
            TextView displayNameView = (TextView) ViewFinder2.findChildViewById(R.id.streamerDisplayName, root);
            if (displayNameView != null) {
                missingId = R.id.streamerProfilePicture;
                AlohaCircleImageView profilePictureView =
                        (AlohaCircleImageView) ViewFinder2.findChildViewById(R.id.streamerProfilePicture, root);
                if (profilePictureView != null) {
                    missingId = R.id.streamerUserName;
                    TextView userNameView = (TextView) ViewFinder2.findChildViewById(R.id.streamerUserName, root);
                    if (userNameView != null) {
                        // The layout root is cast directly, so a root of another view type fails
                        // here with a ClassCastException.
                        ConstraintLayout layout = (ConstraintLayout) root;
                        FollowItemBinding binding = new FollowItemBinding(layout, followButton,
                                displayNameView, profilePictureView, userNameView);
                        return new FollowStreamerViewHolder(binding);
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name, so the error names the exact
        // view the layout lacks.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onBindViewHolder(FollowStreamerViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        StreamerItem item = getItem(position);
        StreamerActionListener listener = this.listener;
        // A null item, which paging gives for a placeholder not yet loaded, skips all binding for
        // this call.
        if (item != null) {
            holder.binding.streamerDisplayName.setText(item.getDisplayName());
            // The username is shown with an @ prefix, so the user name alice appears as @alice.
            holder.binding.streamerUserName.setText("@" + item.getUsername());
            // Glide shows the default profile drawable until the URL loads. Loading into the same
            // image view on a later bind replaces the earlier request.
            Glide.with(holder.binding.getRoot())
                    .load(item.getImageUrl())
                    .placeholder(R.drawable.ic_profile_image_default)
                    .into(holder.binding.streamerProfilePicture);
            // Sets the button from the item's stored follow flag on every bind, since a reused
            // holder still shows the previous streamer's state.
            holder.setFollowing(item.getFollowing());
            // Kind 0 routes to the follow branch of StreamerClickListener.
            // A row built without a listener ignores clicks; the follow result sets the button and the item.
            holder.binding.followButton.setOnClickListener(clicked -> {
                if (listener != null) {
                    listener.onFollowClick(item, new FollowToggleCallback(holder, item));
                }
            });
            holder.binding.getRoot().setOnClickListener(clicked -> {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            });
        }
    }

    public static final class FollowStreamerViewHolder extends RecyclerView.ViewHolder {
        public static final int ITEM_TYPE = 0;
        public final FollowItemBinding binding;

        public FollowStreamerViewHolder(FollowItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Both branches set text, background and text colour, so switching a row either way leaves
         * no old styling behind. True gives the following label on shape_btn_following with gray7
         * text; false gives the follow label on shape_btn_follow with white text.
         */
        public void setFollowing(boolean isFollowing) {
            AsphaltButton asphaltButton = binding.followButton;
            if (isFollowing) {
                asphaltButton.setText(
                        FragmentExtKt.getStringFromView(R.string.following, asphaltButton)
                );
                asphaltButton.setBackgroundResource(R.drawable.shape_btn_following);
                asphaltButton.setTextColor(
                        ContextCompat.getColor(binding.getRoot().getContext(), R.color.gray7)
                );
            } else {
                asphaltButton.setText(
                        FragmentExtKt.getStringFromView(R.string.follow, asphaltButton)
                );
                asphaltButton.setBackgroundResource(R.drawable.shape_btn_follow);
                asphaltButton.setTextColor(
                        ContextCompat.getColor(binding.getRoot().getContext(), R.color.white)
                );
            }
        }
    }

    /**
     * Implemented by the host screen: onItemClick gets row taps, and onFollowClick gets
     * follow-button taps together with a callback.
     */
    public interface StreamerActionListener {
        void onItemClick(StreamerItem item);
        /**
         * setFollowButton is a Kotlin function that takes the follow outcome as a Boolean. The
         * adapter passes a FollowToggleCallback built from the tapped holder and item.
         */
        void onFollowClick(StreamerItem item, kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> setFollowButton);
    }
}
