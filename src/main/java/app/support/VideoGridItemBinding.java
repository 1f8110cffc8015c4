/*
 * Holds typed references to the views of the live stream video layout. The static inflate method
 * inflates the layout, optionally adds it to the parent and looks up each view by id; twelve views
 * go to the constructor and three more are assigned afterwards.
 */
package app.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;
import com.telvazo.agora.ui.RecyclerViewVideoGridContainer;
import com.telvazo.live.legacy.R;

public final class VideoGridItemBinding implements ViewBinding {
  
  public final FrameLayout root;
  public final RecyclerViewVideoGridContainer videoGridContainer;
  public final ImageView avatarImage;
  public final ConstraintLayout container;
  public final FrameLayout thumbnailContainer;
  public final TextView titleText;
  public final TextView subtitleText;
  public final FrameLayout overlayContainer;
  public final PlayerView playerView;
  public final LottieAnimationView loadingAnimation;
  public final MaterialButton actionButton;
  public final View divider;
  /**
   * These three are not final and are filled in by inflate after construction, so a binding built
   * directly with the constructor leaves them null.
   */
  public View playerLoadingLayout;
  public View agoraAudienceOnlyVideoContainer;
  public View castRoot;
  
  /**
   * Stores the given views as passed; none is checked for null.
   */
  public VideoGridItemBinding(final FrameLayout root, final RecyclerViewVideoGridContainer videoGridContainer,
                              final ImageView avatarImage, final ConstraintLayout container, final FrameLayout thumbnailContainer,
                              final TextView titleText, final TextView subtitleText, final FrameLayout overlayContainer,
                              final PlayerView playerView, final LottieAnimationView loadingAnimation, final MaterialButton actionButton,
                              final View divider) {
    
    this.root = root;
    
    this.videoGridContainer = videoGridContainer;
    this.avatarImage = avatarImage;
    this.container = container;
    this.thumbnailContainer = thumbnailContainer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.overlayContainer = overlayContainer;
    this.playerView = playerView;
    this.loadingAnimation = loadingAnimation;
    this.actionButton = actionButton;
    this.divider = divider;
  }
  
  @Override
  public final View getRoot() {
    // Returns the outer FrameLayout, the same view the layout inflated as its root.
    return this.root;
  }

  /** Inflates fragment_live_stream_video (LiveStreamVideoFragment) and binds its views. */
  public static VideoGridItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root and still uses the parent for
    // layout params; attaching is then done by hand, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_live_stream_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is cast to FrameLayout, so the layout's root element must be one; ids absent from
    // the layout give null fields rather than an error.
    VideoGridItemBinding binding = new VideoGridItemBinding((FrameLayout) root,
        root.findViewById(R.id.video_grid_container), root.findViewById(R.id.avatar_image),
        root.findViewById(R.id.container), root.findViewById(R.id.thumbnail_container),
        root.findViewById(R.id.title_text), root.findViewById(R.id.subtitle_text),
        root.findViewById(R.id.overlay_container), root.findViewById(R.id.player_view),
        root.findViewById(R.id.loading_animation), root.findViewById(R.id.action_button),
        root.findViewById(R.id.divider));
    binding.playerLoadingLayout = root.findViewById(R.id.player_loading_layout);
    binding.agoraAudienceOnlyVideoContainer = root.findViewById(R.id.agora_audience_only_video_container);
    binding.castRoot = root.findViewById(R.id.cast_root);
    return binding;
  }
}
