/*
 * Gives typed access to the recorded stream's message actions layout: the gift, share and shop
 * buttons, the free-like area, two text inputs and send controls, the send-delay timer, the shout
 * box and news ticker texts, the nudge container and a floating view. The constructor is private,
 * so instances come only from inflate or bind. inflate creates the view tree and hands its root to
 * bind. bind looks up each required view by ID in a fixed order and either builds the binding from
 * all twenty views or throws, naming the first ID it could not find.
 */
package app.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvazo.common.views.floatingView.FloatingView;
import com.telvazo.live.legacy.R;

/** Typed views of the fragment_recorded_message_actions layout (RecordedMessageActionsFragment). */
public final class RecordedMessageActionsBinding implements ViewBinding {
    /**
     * Public, and also what getRoot returns. It is the view bind was given, and the lookups below
     * search from it.
     */
    @NonNull
    public final View root;

    @NonNull
    public final View btnActionGift;

    @NonNull
    public final View btnActionGiftBadgeWrapper;

    @NonNull
    public final View btnActionShare;

    @NonNull
    public final View btnActionShop;

    @NonNull
    public final View contentLayout;

    @NonNull
    public final ConstraintLayout layActionFreeLike;

    @NonNull
    public final EditText messageInput;

    @NonNull
    public final EditText chatInput;

    @NonNull
    public final View sendButton;

    @NonNull
    public final View btnSend;

    @NonNull
    public final View chatSendDelayTimerLayout;

    @NonNull
    public final TextView chatSendDelayTimer;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final View layShoutBox;

    @NonNull
    public final TextView shoutBoxText;

    @NonNull
    public final View layNewsTicker;

    @NonNull
    public final TextView newsTickerText;

    @NonNull
    public final ViewGroup nudgeContainer;

    @NonNull
    public final FloatingView floatingView;

    /**
     * Checks none of its arguments. bind calls it only after every lookup has found a view, which
     * is what keeps the non-null fields true.
     */
    private RecordedMessageActionsBinding(@NonNull View root, View btnActionGift, View btnActionGiftBadgeWrapper, View btnActionShare, View btnActionShop, View contentLayout, ConstraintLayout layActionFreeLike, EditText messageInput, EditText chatInput, View sendButton, View btnSend, View chatSendDelayTimerLayout, TextView chatSendDelayTimer, TextView labelText, View layShoutBox, TextView shoutBoxText, View layNewsTicker, TextView newsTickerText, ViewGroup nudgeContainer, FloatingView floatingView) {
        this.root = root;
        this.btnActionGift = btnActionGift;
        this.btnActionGiftBadgeWrapper = btnActionGiftBadgeWrapper;
        this.btnActionShare = btnActionShare;
        this.btnActionShop = btnActionShop;
        this.contentLayout = contentLayout;
        this.layActionFreeLike = layActionFreeLike;
        this.messageInput = messageInput;
        this.chatInput = chatInput;
        this.sendButton = sendButton;
        this.btnSend = btnSend;
        this.chatSendDelayTimerLayout = chatSendDelayTimerLayout;
        this.chatSendDelayTimer = chatSendDelayTimer;
        this.labelText = labelText;
        this.layShoutBox = layShoutBox;
        this.shoutBoxText = shoutBoxText;
        this.layNewsTicker = layNewsTicker;
        this.newsTickerText = newsTickerText;
        this.nudgeContainer = nudgeContainer;
        this.floatingView = floatingView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Always inflates without attaching, then adds the root to the parent by hand when asked.
     * Inflating with attach set would return the parent instead of the layout's root, and bind
     * would then search and store the wrong view. With attachToParent true, parent has to be
     * non-null for addView.
     */
    @NonNull
    public static RecordedMessageActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_recorded_message_actions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds views only inside rootView's own subtree, so rootView must be the inflated layout root
     * or a view containing these IDs.
     */
    @NonNull
    public static RecordedMessageActionsBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up. After a break it still holds the first missing one, which
        // the error message then names.
        int id;
        // Breaking out of this labeled block skips the return and falls through to the throw
        // below, so one error path serves all twenty lookups.
        missingId: {
            // Lookups run in this order, and only the first missing ID is reported. For example,
            // if share and shop are both absent, the error names btn_action_share because it is
            // checked first.
            id = R.id.btn_action_gift;
            View btnActionGift = rootView.findViewById(id);
            if (btnActionGift == null) {
                break missingId;
            }
            id = R.id.btn_action_gift_badge_wrapper;
            View btnActionGiftBadgeWrapper = rootView.findViewById(id);
            if (btnActionGiftBadgeWrapper == null) {
                break missingId;
            }
            id = R.id.btn_action_share;
            View btnActionShare = rootView.findViewById(id);
            if (btnActionShare == null) {
                break missingId;
            }
            id = R.id.btn_action_shop;
            View btnActionShop = rootView.findViewById(id);
            if (btnActionShop == null) {
                break missingId;
            }
            id = R.id.content_layout;
            View contentLayout = rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.lay_action_free_like;
            // Each lookup is cast to its field's type. A view found with the right ID but of
            // another class fails here with a ClassCastException rather than the missing-view
            // error.
            ConstraintLayout layActionFreeLike = rootView.findViewById(id);
            if (layActionFreeLike == null) {
                break missingId;
            }
            id = R.id.message_input;
            EditText messageInput = rootView.findViewById(id);
            if (messageInput == null) {
                break missingId;
            }
            id = R.id.chat_input;
            EditText chatInput = rootView.findViewById(id);
            if (chatInput == null) {
                break missingId;
            }
            id = R.id.send_button;
            View sendButton = rootView.findViewById(id);
            if (sendButton == null) {
                break missingId;
            }
            id = R.id.btn_send;
            View btnSend = rootView.findViewById(id);
            if (btnSend == null) {
                break missingId;
            }
            id = R.id.chat_send_delay_timer_layout;
            View chatSendDelayTimerLayout = rootView.findViewById(id);
            if (chatSendDelayTimerLayout == null) {
                break missingId;
            }
            id = R.id.chat_send_delay_timer;
            TextView chatSendDelayTimer = rootView.findViewById(id);
            if (chatSendDelayTimer == null) {
                break missingId;
            }
            id = R.id.label_text;
            TextView labelText = rootView.findViewById(id);
            if (labelText == null) {
                break missingId;
            }
            id = R.id.lay_shout_box;
            View layShoutBox = rootView.findViewById(id);
            if (layShoutBox == null) {
                break missingId;
            }
            id = R.id.shout_box_text;
            TextView shoutBoxText = rootView.findViewById(id);
            if (shoutBoxText == null) {
                break missingId;
            }
            id = R.id.lay_news_ticker;
            View layNewsTicker = rootView.findViewById(id);
            if (layNewsTicker == null) {
                break missingId;
            }
            id = R.id.news_ticker_text;
            TextView newsTickerText = rootView.findViewById(id);
            if (newsTickerText == null) {
                break missingId;
            }
            id = R.id.nudge_container;
            ViewGroup nudgeContainer = rootView.findViewById(id);
            if (nudgeContainer == null) {
                break missingId;
            }
            id = R.id.floating_view;
            FloatingView floatingView = rootView.findViewById(id);
            if (floatingView == null) {
                break missingId;
            }
            // Reached only when all twenty lookups returned views.
            return new RecordedMessageActionsBinding(rootView, btnActionGift, btnActionGiftBadgeWrapper, btnActionShare, btnActionShop, contentLayout, layActionFreeLike, messageInput, chatInput, sendButton, btnSend, chatSendDelayTimerLayout, chatSendDelayTimer, labelText, layShoutBox, shoutBoxText, layNewsTicker, newsTickerText, nudgeContainer, floatingView);
        }
        // getResourceName gives the ID's full package:type/entry name, so the message reads like
        // "Missing required view with ID: <package>:id/send_button".
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so callers of bind and inflate need no throws clause.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
