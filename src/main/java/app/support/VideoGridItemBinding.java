package app.support;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;
import com.telvazo.agora.ui.RecyclerViewVideoGridContainer;

/**
 * Holds the views of one video grid item; getRoot returns the outer FrameLayout.
 */
public final class VideoGridItemBinding implements RootViewProvider {
  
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
   * Each argument is stored as given, with no null check. Parameter order is the only link between
   * a view and its field, so callers must keep this exact order, because most of the views share a
   * type.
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
    return this.root;
  }
}
