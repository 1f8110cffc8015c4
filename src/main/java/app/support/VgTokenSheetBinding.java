package app.support;

import android.view.View;

import androidx.annotation.NonNull;

import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.features.eventend.EventEndView;

/** Typed views of the vg_token_sheet layout. */
public final class VgTokenSheetBinding implements RootViewProvider {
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
    public final View layActionFreeLike;

    @NonNull
    public final EventEndView performerView;

    private VgTokenSheetBinding(@NonNull View rootView, @NonNull View btnActionGift,
            @NonNull View btnActionGiftBadgeWrapper, @NonNull View btnActionShare,
            @NonNull View btnActionShop, @NonNull View layActionFreeLike,
            @NonNull EventEndView performerView) {
        this.rootView = rootView;
        this.btnActionGift = btnActionGift;
        this.btnActionGiftBadgeWrapper = btnActionGiftBadgeWrapper;
        this.btnActionShare = btnActionShare;
        this.btnActionShop = btnActionShop;
        this.layActionFreeLike = layActionFreeLike;
        this.performerView = performerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static VgTokenSheetBinding bind(@NonNull View rootView) {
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
            id = R.id.lay_action_free_like;
            View layActionFreeLike = rootView.findViewById(id);
            if (layActionFreeLike == null) {
                break missingId;
            }
            id = R.id.performer_view;
            EventEndView performerView = rootView.findViewById(id);
            if (performerView == null) {
                break missingId;
            }
            return new VgTokenSheetBinding(rootView, btnActionGift, btnActionGiftBadgeWrapper,
                    btnActionShare, btnActionShop, layActionFreeLike, performerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
