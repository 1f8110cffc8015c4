/*
 * Binds vg_token_sheet: a ConstraintLayout root with a virtual gift section, a token top-up
 * section, the gift and token list views and a performer view. Bindings that check each id throw
 * on a missing view; here the private constructor looks every view up straight from the root, and
 * bind only casts the root before handing it over.
 */
package app.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvazo.live.legacy.features.eventend.EventEndView;
import com.telvazo.live.legacy.features.livestream.giftlist2.GiftListAsphaltDialogView2;
import com.telvazo.live.legacy.features.livestream.topuptoken.TopUpTokenListDialogView;

import com.telvazo.live.legacy.R;

/** Typed views of the vg_token_sheet layout. */
public final class VgTokenSheetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout virtualGiftSection;

    @NonNull
    public final FrameLayout tokenTopupSection;

    @NonNull
    public final GiftListAsphaltDialogView2 giftListView;

    @NonNull
    public final TopUpTokenListDialogView tokenListView;

    @NonNull
    public final EventEndView performerView;

    /**
     * findViewById searches the root and all its descendants, so a view nested inside either
     * section is still found.
     */
    private VgTokenSheetBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.virtualGiftSection = rootView.findViewById(R.id.virtual_gift_section);
        this.tokenTopupSection = rootView.findViewById(R.id.token_topup_section);
        this.giftListView = rootView.findViewById(R.id.gift_list_view);
        this.tokenListView = rootView.findViewById(R.id.token_list_view);
        this.performerView = rootView.findViewById(R.id.performer_view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VgTokenSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With a non-null parent, inflating with attachToRoot false still gives the root layout
        // params from that parent. Adding the root afterwards, only when asked, serves both cases.
        View root = inflater.inflate(R.layout.vg_token_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VgTokenSheetBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException when the root is not a ConstraintLayout.
        return new VgTokenSheetBinding((ConstraintLayout) rootView);
    }
}
