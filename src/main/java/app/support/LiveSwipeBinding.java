/*
 * Holds direct, typed references to the views of one screen layout whose root is a
 * ConstraintLayout, so callers reach each child through a public field instead of looking it up.
 * The constructor only copies its arguments into same-named final fields, and getRoot hands back
 * the root. Nothing here inflates, validates or attaches listeners, so each reference is exactly
 * what the creator passed, null included.
 */
package app.support;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.aloha.text.AlohaTextView;
import com.telvazo.common.views.BadgeWrapperFrameLayout;
import com.telvazo.common.views.floatingView.FloatingView;
import com.telvazo.live.legacy.custom.view.MyHorizontalScrollView;
import com.telvazo.live.legacy.custom.view.UnswipableViewPager;
import com.telvazo.live.legacy.features.swipe.recommendbox.RecommendationBoxView;

/**
 * Fulfils ViewBinding only through getRoot; every other member is a plain field.
 */
public final class LiveSwipeBinding implements ViewBinding {
    /**
     * Fields are public and final: each is assigned once in the constructor and cannot be
     * repointed, though the views themselves remain mutable.
     */
    public final AppCompatImageView imageView;
    /**
     * One of seven AppCompatImageButton fields; only the constructor's argument order decides
     * which button each one holds.
     */
    public final AppCompatImageButton closeButton;
    public final BadgeWrapperFrameLayout badgeFrame;
    public final AppCompatImageButton shareButton;
    public final AppCompatImageButton likeButton;
    public final AppCompatImageButton commentButton;
    public final AppCompatImageButton moreButton;
    public final AppCompatImageButton followButton;
    public final ConstraintLayout overlayLayout;
    public final EditText searchField;
    public final FloatingView floatingView;
    public final AppCompatImageButton backButton;

    /**
     * Guideline instances are invisible ConstraintLayout anchors rather than interactive views;
     * topGuideline below is the third one.
     */
    public final Guideline startGuideline;
    public final Guideline endGuideline;

    public final MyHorizontalScrollView tabScroller;
    public final ImageSwitcher imageSwitcher;
    public final LinearLayout leftPanel;
    public final ConstraintLayout topPanel;
    public final LinearLayout bottomPanel;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout footerLayout;
    public final FrameLayout fragmentContainer;
    public final ConstraintLayout bannerLayout;
    public final FrameLayout overlayFrame;
    public final ConstraintLayout infoLayout;
    public final ConstraintLayout statusLayout;
    public final Guideline topGuideline;
    public final ConstraintLayout recommendLayout;
    public final RecommendationBoxView recommendBox;
    public final AlohaTextView titleText;
    public final AppCompatTextView subtitleText;
    /**
     * Five plain TextViews share one type, so their position in the constructor call is all that
     * tells them apart.
     */
    public final TextView labelText1;
    public final TextView labelText2;
    public final TextView labelText3;
    public final TextView labelText4;
    public final TextView labelText5;
    public final FrameLayout extraFrame;
    /**
     * The divider and the five spacer views are typed as plain View, so only base View methods are
     * reachable through them without a cast.
     */
    public final View divider;
    public final UnswipableViewPager viewPager;
    public final View spacerView1;
    public final View spacerView2;
    public final View spacerView3;
    public final View spacerView4;
    public final View spacerView5;

    /**
     * Declared last but passed first to the constructor.
     */
    public final ConstraintLayout root;

    /**
     * Takes the root first and then one argument per field in declaration order. Several
     * parameters share a type: seven AppCompatImageButtons, five TextViews and eight
     * ConstraintLayouts besides the root. Swapping two of these at a call site still compiles but
     * wires the wrong view to a field.
     */
    public LiveSwipeBinding(final ConstraintLayout rootLayout,
                       final AppCompatImageView imageView,
                       final AppCompatImageButton closeButton,
                       final BadgeWrapperFrameLayout badgeFrame,
                       final AppCompatImageButton shareButton,
                       final AppCompatImageButton likeButton,
                       final AppCompatImageButton commentButton,
                       final AppCompatImageButton moreButton,
                       final AppCompatImageButton followButton,
                       final ConstraintLayout overlayLayout,
                       final EditText searchField,
                       final FloatingView floatingView,
                       final AppCompatImageButton backButton,
                       final Guideline startGuideline,
                       final Guideline endGuideline,
                       final MyHorizontalScrollView tabScroller,
                       final ImageSwitcher imageSwitcher,
                       final LinearLayout leftPanel,
                       final ConstraintLayout topPanel,
                       final LinearLayout bottomPanel,
                       final ConstraintLayout contentLayout,
                       final ConstraintLayout footerLayout,
                       final FrameLayout fragmentContainer,
                       final ConstraintLayout bannerLayout,
                       final FrameLayout overlayFrame,
                       final ConstraintLayout infoLayout,
                       final ConstraintLayout statusLayout,
                       final Guideline topGuideline,
                       final ConstraintLayout recommendLayout,
                       final RecommendationBoxView recommendBox,
                       final AlohaTextView titleText,
                       final AppCompatTextView subtitleText,
                       final TextView labelText1,
                       final TextView labelText2,
                       final TextView labelText3,
                       final TextView labelText4,
                       final TextView labelText5,
                       final FrameLayout extraFrame,
                       final View divider,
                       final UnswipableViewPager viewPager,
                       final View spacerView1,
                       final View spacerView2,
                       final View spacerView3,
                       final View spacerView4,
                       final View spacerView5) {
        // Assignments have no side effects and no null checks, so a null argument is stored as
        // null and only fails when code later uses that field.
        this.root = rootLayout;
        this.imageView = imageView;
        this.closeButton = closeButton;
        this.badgeFrame = badgeFrame;
        this.shareButton = shareButton;
        this.likeButton = likeButton;
        this.commentButton = commentButton;
        this.moreButton = moreButton;
        this.followButton = followButton;
        this.overlayLayout = overlayLayout;
        this.searchField = searchField;
        this.floatingView = floatingView;
        this.backButton = backButton;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.tabScroller = tabScroller;
        this.imageSwitcher = imageSwitcher;
        this.leftPanel = leftPanel;
        this.topPanel = topPanel;
        this.bottomPanel = bottomPanel;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.fragmentContainer = fragmentContainer;
        this.bannerLayout = bannerLayout;
        this.overlayFrame = overlayFrame;
        this.infoLayout = infoLayout;
        this.statusLayout = statusLayout;
        this.topGuideline = topGuideline;
        this.recommendLayout = recommendLayout;
        this.recommendBox = recommendBox;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.labelText1 = labelText1;
        this.labelText2 = labelText2;
        this.labelText3 = labelText3;
        this.labelText4 = labelText4;
        this.labelText5 = labelText5;
        this.extraFrame = extraFrame;
        this.divider = divider;
        this.viewPager = viewPager;
        this.spacerView1 = spacerView1;
        this.spacerView2 = spacerView2;
        this.spacerView3 = spacerView3;
        this.spacerView4 = spacerView4;
        this.spacerView5 = spacerView5;
    }

    /**
     * Satisfies ViewBinding by returning the first constructor argument unchanged.
     */
    @Override
    public final View getRoot() {
        return root;
    }
}
