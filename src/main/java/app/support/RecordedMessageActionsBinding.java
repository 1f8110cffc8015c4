package app.support;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.telvazo.live.legacy.R;

/** Typed views of the fragment_recorded_message_actions layout. */
public final class RecordedMessageActionsBinding implements RootViewProvider {
    @NonNull
    private final View rootView;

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
    public final View layActionFreeLike;

    @NonNull
    public final EditText messageInput;

    private RecordedMessageActionsBinding(@NonNull View rootView, @NonNull View btnActionGift,
            @NonNull View btnActionGiftBadgeWrapper, @NonNull View btnActionShare,
            @NonNull View btnActionShop, @NonNull View contentLayout,
            @NonNull View layActionFreeLike, @NonNull EditText messageInput) {
        this.rootView = rootView;
        this.btnActionGift = btnActionGift;
        this.btnActionGiftBadgeWrapper = btnActionGiftBadgeWrapper;
        this.btnActionShare = btnActionShare;
        this.btnActionShop = btnActionShop;
        this.contentLayout = contentLayout;
        this.layActionFreeLike = layActionFreeLike;
        this.messageInput = messageInput;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RecordedMessageActionsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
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
            View layActionFreeLike = rootView.findViewById(id);
            if (layActionFreeLike == null) {
                break missingId;
            }
            id = R.id.message_input;
            EditText messageInput = rootView.findViewById(id);
            if (messageInput == null) {
                break missingId;
            }
            return new RecordedMessageActionsBinding(rootView, btnActionGift,
                    btnActionGiftBadgeWrapper, btnActionShare, btnActionShop, contentLayout,
                    layActionFreeLike, messageInput);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
