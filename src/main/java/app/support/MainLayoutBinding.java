/*
 * Holds direct, final references to the views of a layout, so callers reach them without repeated
 * lookups. Every reference arrives through the constructor and is only stored, never replaced.
 * getRoot hands back the root layout to satisfy the ViewBinding contract. Because the fields are
 * final, a binding always points at the views it was built with, though those views' own state can
 * still change.
 */
package app.support;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.aloha.text.AlohaTextView;
import com.telvazo.common.views.BadgeWrapperFrameLayout;
import com.telvazo.common.views.floatingView.FloatingView;
import com.telvazo.live.legacy.custom.view.MyHorizontalScrollView;
import com.telvazo.live.legacy.custom.view.UnswipableViewPager;

public final class MainLayoutBinding implements ViewBinding {
    /**
     * The container that getRoot returns, through which callers attach or display the whole
     * hierarchy.
     */
    public final ConstraintLayout rootLayout;
    /**
     * Several buttons share the AppCompatImageButton type, so the compiler cannot catch
     * constructor arguments swapped between them. Parameter order alone decides which view lands
     * in which field.
     */
    public final AppCompatImageButton backButton;
    public final BadgeWrapperFrameLayout badgeContainer;
    public final AppCompatImageButton optionsButton;
    public final AppCompatImageButton giftButton;
    public final AppCompatImageButton likeButton;
    public final AppCompatImageButton emojiButton;
    public final AppCompatImageButton sendButton;
    public final ConstraintLayout inputLayout;
    public final EditText messageInput;
    /**
     * FloatingView, BadgeWrapperFrameLayout, MyHorizontalScrollView, UnswipableViewPager and
     * AlohaTextView keep their exact types in these fields, so their own methods can be called
     * without casts.
     */
    public final FloatingView floatingView;
    public final AppCompatImageButton leaderboardButton;
    /**
     * A ConstraintLayout Guideline only positions other views and draws nothing itself.
     */
    public final Guideline guideline;
    public final MyHorizontalScrollView scrollView;
    public final ImageSwitcher imageSwitcher;
    public final LinearLayout chatLayout;
    public final ConstraintLayout chatContainer;
    public final LinearLayout bottomLayout;
    public final ConstraintLayout overlayLayout;
    public final ConstraintLayout playerContainer;
    public final FrameLayout playerFrame;
    public final ConstraintLayout liveInfoLayout;
    public final FrameLayout overlayFrame;
    public final ConstraintLayout tagLayout;
    public final ConstraintLayout giftLayout;
    /**
     * Several text fields share the TextView type, so swapped arguments among them also compile
     * without complaint.
     */
    public final TextView viewerCountText;
    public final AlohaTextView titleText;
    public final AppCompatTextView subtitleText;
    public final TextView timeText;
    public final TextView dateText;
    public final TextView priceText;
    public final TextView capacityText;
    public final TextView statusText;
    public final FrameLayout contentFrame;
    public final UnswipableViewPager pager;
    /**
     * The divider fields are typed only as View, so a view of any subclass can be passed for them.
     */
    public final View dividerTop;
    public final View dividerBottom;
    public final View divider;
    public final View dividerLeft;
    public final View dividerRight;

    /**
     * Takes every view positionally, in field order, and stores each one without checks. A null
     * argument is kept as null and only shows up when a caller uses that field.
     */
    public MainLayoutBinding(ConstraintLayout rootLayout, AppCompatImageButton backButton,
            BadgeWrapperFrameLayout badgeContainer, AppCompatImageButton optionsButton,
            AppCompatImageButton giftButton, AppCompatImageButton likeButton, AppCompatImageButton emojiButton,
            AppCompatImageButton sendButton, ConstraintLayout inputLayout, EditText messageInput,
            FloatingView floatingView, AppCompatImageButton leaderboardButton, Guideline guideline,
            MyHorizontalScrollView scrollView, ImageSwitcher imageSwitcher, LinearLayout chatLayout,
            ConstraintLayout chatContainer, LinearLayout bottomLayout, ConstraintLayout overlayLayout,
            ConstraintLayout playerContainer, FrameLayout playerFrame, ConstraintLayout liveInfoLayout,
            FrameLayout overlayFrame, ConstraintLayout tagLayout, ConstraintLayout giftLayout,
            TextView viewerCountText, AlohaTextView titleText, AppCompatTextView subtitleText, TextView timeText,
            TextView dateText, TextView priceText, TextView capacityText, TextView statusText,
            FrameLayout contentFrame, UnswipableViewPager pager, View dividerTop, View dividerBottom, View divider,
            View dividerLeft, View dividerRight) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.badgeContainer = badgeContainer;
        this.optionsButton = optionsButton;
        this.giftButton = giftButton;
        this.likeButton = likeButton;
        this.emojiButton = emojiButton;
        this.sendButton = sendButton;
        this.inputLayout = inputLayout;
        this.messageInput = messageInput;
        this.floatingView = floatingView;
        this.leaderboardButton = leaderboardButton;
        this.guideline = guideline;
        this.scrollView = scrollView;
        this.imageSwitcher = imageSwitcher;
        this.chatLayout = chatLayout;
        this.chatContainer = chatContainer;
        this.bottomLayout = bottomLayout;
        this.overlayLayout = overlayLayout;
        this.playerContainer = playerContainer;
        this.playerFrame = playerFrame;
        this.liveInfoLayout = liveInfoLayout;
        this.overlayFrame = overlayFrame;
        this.tagLayout = tagLayout;
        this.giftLayout = giftLayout;
        this.viewerCountText = viewerCountText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.dateText = dateText;
        this.priceText = priceText;
        this.capacityText = capacityText;
        this.statusText = statusText;
        this.contentFrame = contentFrame;
        this.pager = pager;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.divider = divider;
        this.dividerLeft = dividerLeft;
        this.dividerRight = dividerRight;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
