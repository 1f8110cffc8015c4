/*
 * An abstract ViewDataBinding for the event detail screen. Its constructor takes the root view and
 * twenty-eight views or nested bindings, stores each in a final field, and looks up two more views
 * in the root by id. includedHeader and includedSection are nested bindings, so their inner views
 * are reached through them rather than directly. A nullable EventDetailViewModel field and the
 * abstract setViewModel leave it to a subclass to decide how a model reaches the bound views.
 */
package app.support;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.features.home.details.EventDetailViewModel;
import com.telvazo.live.legacy.features.livestream.customview.VirtualGiftWidget;

/**
 * Data binding for the event detail layout.
 */
public abstract class EventDetailBinding extends ViewDataBinding {
    /**
     * Assigned in the static block instead of inline, so it is not a compile-time constant and its
     * reads are not inlined.
     */
    public static final int INIT_MARKER;

    static {
        INIT_MARKER = 0;
    }

    /** The gift leaderboard's badge, shown once a leaderboard arrives. */
    public final View vgBadge;

    /** The content that moves up while the soft keyboard is open. */
    public final View contentLayout;

    public final MaterialButton followButton;

    public final ConstraintLayout rootLayout;

    public final View divider;

    public final TextView titleText;

    /**
     * A nested binding rather than a View, so the included layout's own views are reached through
     * it.
     */
    public final ImageTextBinding includedHeader;

    public final CoordinatorLayout coordinator;

    public final AppCompatImageView coverImage;

    /**
     * Also a nested binding. Its contents are reached through it, not through fields of this
     * class.
     */
    public final EventDetailBindingBase includedSection;

    public final AppCompatImageButton closeButton;

    public final AppCompatImageButton shareButton;

    public final FrameLayout contentFrame;

    public final ConstraintLayout priceLayout;

    public final ConstraintLayout ticketLayout;

    public final ConstraintLayout infoLayout;

    public final ConstraintLayout buttonLayout;

    public final ConstraintLayout footerLayout;

    public final AppCompatTextView statusText;

    public final ConstraintLayout tagLayout;

    public final AppCompatTextView dateText;

    public final View spacer;

    public final AppCompatTextView titleLabel;

    public final AppCompatTextView subtitleLabel;

    public final AppCompatTextView venueLabel;

    public final AppCompatTextView timeLabel;

    public final AppCompatTextView priceLabel;

    public final AppCompatTextView capacityLabel;

    public final AppCompatTextView hostLabel;

    /**
     * A project custom view, stored as passed like every other argument.
     */
    public final VirtualGiftWidget giftWidget;

    /**
     * Null until a model is assigned, so code reading it must allow for no model.
     */
    @Nullable
    public EventDetailViewModel viewModel;

/**
 * Abstract, so a concrete subclass decides how the model is stored and which views it refreshes.
 */
public abstract void setViewModel(@Nullable EventDetailViewModel value);

    /**
     * Every view is assigned once here, exactly as passed. Nothing is checked for null, so each
     * field is whatever the caller supplies; vgBadge and contentLayout are found in the root by id.
     */
    public EventDetailBinding(Object _bindingComponent, View _root, MaterialButton followButton,
       ConstraintLayout rootLayout, View divider, TextView titleText, ImageTextBinding includedHeader,
       CoordinatorLayout coordinator, AppCompatImageView coverImage,
       EventDetailBindingBase includedSection, AppCompatImageButton closeButton, AppCompatImageButton shareButton,
       FrameLayout contentFrame, ConstraintLayout priceLayout, ConstraintLayout ticketLayout,
       ConstraintLayout infoLayout, ConstraintLayout buttonLayout, ConstraintLayout footerLayout,
       AppCompatTextView statusText, ConstraintLayout tagLayout, AppCompatTextView dateText, View spacer,
       AppCompatTextView titleLabel, AppCompatTextView subtitleLabel, AppCompatTextView venueLabel,
       AppCompatTextView timeLabel, AppCompatTextView priceLabel, AppCompatTextView capacityLabel,
       AppCompatTextView hostLabel, VirtualGiftWidget giftWidget) {
      // The 8 is ViewDataBinding's count of observable local fields this binding can track, unlike
      // the 0 used by ContentListBinding.
      super(_bindingComponent, _root, 8);
         // findViewById returns null when the root has no view with that id, so these two fields
         // are null whenever the root lacks a matching view.
         this.vgBadge = _root.findViewById(R.id.vg_badge);
         this.contentLayout = _root.findViewById(R.id.content_layout);
         this.followButton = followButton;
         this.rootLayout = rootLayout;
         this.divider = divider;
         this.titleText = titleText;
         this.includedHeader = includedHeader;
         this.coordinator = coordinator;
         this.coverImage = coverImage;
         this.includedSection = includedSection;
         this.closeButton = closeButton;
         this.shareButton = shareButton;
         this.contentFrame = contentFrame;
         this.priceLayout = priceLayout;
         this.ticketLayout = ticketLayout;
         this.infoLayout = infoLayout;
         this.buttonLayout = buttonLayout;
         this.footerLayout = footerLayout;
         this.statusText = statusText;
         this.tagLayout = tagLayout;
         this.dateText = dateText;
         this.spacer = spacer;
         this.titleLabel = titleLabel;
         this.subtitleLabel = subtitleLabel;
         this.venueLabel = venueLabel;
         this.timeLabel = timeLabel;
         this.priceLabel = priceLabel;
         this.capacityLabel = capacityLabel;
         this.hostLabel = hostLabel;
         this.giftWidget = giftWidget;
   }
}
