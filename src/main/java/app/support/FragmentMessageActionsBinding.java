/*
 * Holds typed references to the gift, gift-badge wrapper, share and shop actions, the floating
 * view and the free-like layout of the message actions layout. Instances come only from bind. It
 * resolves all six children under a given root in a fixed order and fails with the resource name
 * of the first one that is absent.
 */
package app.support;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telvazo.common.views.floatingView.FloatingView;
import com.telvazo.live.legacy.R;

/** Typed views of the fragment_live_stream_message_actions layout. */
public final class FragmentMessageActionsBinding implements ViewBinding {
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
    public final FloatingView floatingView;

    @NonNull
    public final View layActionFreeLike;

    /**
     * Private so that every instance has passed bind's six lookups; each final field is therefore
     * set to a view that was found.
     */
    private FragmentMessageActionsBinding(@NonNull View rootView, @NonNull View btnActionGift,
            @NonNull View btnActionGiftBadgeWrapper, @NonNull View btnActionShare,
            @NonNull View btnActionShop, @NonNull FloatingView floatingView,
            @NonNull View layActionFreeLike) {
        this.rootView = rootView;
        this.btnActionGift = btnActionGift;
        this.btnActionGiftBadgeWrapper = btnActionGiftBadgeWrapper;
        this.btnActionShare = btnActionShare;
        this.btnActionShop = btnActionShop;
        this.floatingView = floatingView;
        this.layActionFreeLike = layActionFreeLike;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMessageActionsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The order of these six lookups decides which id is reported when several views are
            // absent: the earliest one in this sequence is named.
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
            id = R.id.floating_view;
            // findViewById is generic, so a view with this id that is not a FloatingView fails
            // with a ClassCastException at this assignment, not with the missing-id error below.
            FloatingView floatingView = rootView.findViewById(id);
            if (floatingView == null) {
                break missingId;
            }
            id = R.id.lay_action_free_like;
            View layActionFreeLike = rootView.findViewById(id);
            if (layActionFreeLike == null) {
                break missingId;
            }
            return new FragmentMessageActionsBinding(rootView, btnActionGift,
                    btnActionGiftBadgeWrapper, btnActionShare, btnActionShop, floatingView,
                    layActionFreeLike);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message reads like "Missing required view with ID: <package>:id/floating_view".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
