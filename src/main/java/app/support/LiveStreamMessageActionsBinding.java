/*
 * Gives the message actions screen typed fields for the views of its layout, each looked up once
 * by id when the binding is made. inflate builds the view tree, adds it to the parent if asked,
 * and hands the root to bind, which wraps it in a new binding; getRoot then returns that root.
 * Fields are final and set only in the constructor, so a binding reflects the tree it was built
 * from and has to be rebuilt for a new inflation.
 */
package app.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.telvazo.common.views.floatingView.FloatingView;

import com.telvazo.live.legacy.R;

/** Typed views of the fragment_live_stream_message_actions layout. */
public final class LiveStreamMessageActionsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Looked up by id below the root; MessageActionsInsetsListener pads this view with the system
     * bar insets.
     */
    @NonNull
    public final ConstraintLayout contentRoot;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Guideline topGuideline;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final EditText searchField;

    @NonNull
    public final View btnSend;

    @NonNull
    public final View chatSendDelayTimerLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView labelText2;

    @NonNull
    public final TextView labelText3;

    @NonNull
    public final TextView labelText4;

    @NonNull
    public final TextView labelText5;

    @NonNull
    public final View layShoutBox;

    @NonNull
    public final View layNewsTicker;

    @NonNull
    public final HorizontalScrollView tabScroller;

    @NonNull
    public final View laySwitcherMessage;

    @NonNull
    public final ImageSwitcher imageSwitcher;

    /**
     * Separate from imageSwitcher above; each is found under its own id, img_switcher and
     * image_switcher.
     */
    @NonNull
    public final ImageView imgSwitcher;

    @NonNull
    public final ImageView shareButton;

    @NonNull
    public final LinearLayout userNudgeContainer;

    @NonNull
    public final View recommendLayout;

    @NonNull
    public final FloatingView floatingView;

    @NonNull
    public final View layActionFreeLike;

    @NonNull
    public final View btnActionShout;

    @NonNull
    public final View btnActionShop;

    @NonNull
    public final View btnActionShare;

    @NonNull
    public final View btnActionGift;

    /**
     * Found under its own id rather than reached through btnActionGift.
     */
    @NonNull
    public final View btnActionGiftBadgeWrapper;

    @NonNull
    public final View btnActionPageSwitcher;

    @NonNull
    public final View btnActionCohost;

    @NonNull
    public final View tipMeterGoalReachedLayout;

    /**
     * Private: instances come only from bind or inflate. Each of the 32 fields is set from
     * findViewById on the root, which searches the root and all its descendants; the generic
     * result is cast to each field's type at assignment, so a view of another class under that id
     * throws ClassCastException here.
     */
    private LiveStreamMessageActionsBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.contentRoot = rootView.findViewById(R.id.content_root);
        this.rootLayout = rootView.findViewById(R.id.root_layout);
        this.topGuideline = rootView.findViewById(R.id.top_guideline);
        this.viewPager = rootView.findViewById(R.id.view_pager);
        this.searchField = rootView.findViewById(R.id.search_field);
        this.btnSend = rootView.findViewById(R.id.btn_send);
        this.chatSendDelayTimerLayout = rootView.findViewById(R.id.chat_send_delay_timer_layout);
        this.titleText = rootView.findViewById(R.id.title_text);
        this.labelText = rootView.findViewById(R.id.label_text);
        this.labelText2 = rootView.findViewById(R.id.label_text_2);
        this.labelText3 = rootView.findViewById(R.id.label_text_3);
        this.labelText4 = rootView.findViewById(R.id.label_text_4);
        this.labelText5 = rootView.findViewById(R.id.label_text_5);
        this.layShoutBox = rootView.findViewById(R.id.lay_shout_box);
        this.layNewsTicker = rootView.findViewById(R.id.lay_news_ticker);
        this.tabScroller = rootView.findViewById(R.id.tab_scroller);
        this.laySwitcherMessage = rootView.findViewById(R.id.lay_switcher_message);
        this.imageSwitcher = rootView.findViewById(R.id.image_switcher);
        this.imgSwitcher = rootView.findViewById(R.id.img_switcher);
        this.shareButton = rootView.findViewById(R.id.share_button);
        this.userNudgeContainer = rootView.findViewById(R.id.user_nudge_container);
        this.recommendLayout = rootView.findViewById(R.id.recommend_layout);
        this.floatingView = rootView.findViewById(R.id.floating_view);
        this.layActionFreeLike = rootView.findViewById(R.id.lay_action_free_like);
        this.btnActionShout = rootView.findViewById(R.id.btn_action_shout);
        this.btnActionShop = rootView.findViewById(R.id.btn_action_shop);
        this.btnActionShare = rootView.findViewById(R.id.btn_action_share);
        this.btnActionGift = rootView.findViewById(R.id.btn_action_gift);
        this.btnActionGiftBadgeWrapper = rootView.findViewById(R.id.btn_action_gift_badge_wrapper);
        this.btnActionPageSwitcher = rootView.findViewById(R.id.btn_action_page_switcher);
        this.btnActionCohost = rootView.findViewById(R.id.btn_action_cohost);
        this.tipMeterGoalReachedLayout = rootView.findViewById(R.id.tip_meter_goal_reached_layout);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the view passed to bind, not the views found under root_layout or content_root.
        return rootView;
    }

    @NonNull
    public static LiveStreamMessageActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so the parent can supply layout params without taking
        // the view; the root is added by hand below when asked. A true flag needs a non-null
        // parent, since parent.addView is called on it.
        View root = inflater.inflate(R.layout.fragment_live_stream_message_actions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root, attached or not, is wrapped the same way as a view passed to bind directly.
        return bind(root);
    }

    @NonNull
    public static LiveStreamMessageActionsBinding bind(@NonNull View rootView) {
        // The root must be a ConstraintLayout, or the cast throws ClassCastException before any
        // lookup runs.
        return new LiveStreamMessageActionsBinding((ConstraintLayout) rootView);
    }
}
