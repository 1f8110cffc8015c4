/*
 * Binds the views of the top_up_token_list_dialog layout to typed final fields. inflate puts the
 * merged layout into the given parent and passes that parent to bind. bind looks up each required
 * view by id in a fixed order and builds the binding only when every one is found; otherwise it
 * throws, naming the first id that came back empty. The constructor is private, so bind is the
 * only way to get an instance.
 */
package app.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvazo.common.alohacustom.AlohaCustomAlert;
import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.features.livestream.customview.TopUpBottomButton;

/** Typed views of the top_up_token_list_dialog layout. */
public final class TopUpTokenListDialogBinding implements ViewBinding {
    /**
     * The view the lookups ran on. After inflate this is the parent the merge layout was inflated
     * into, not a view from the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final AlohaCustomAlert alertView;

    @NonNull
    public final TextView balanceText;

    @NonNull
    public final View bottomContainer;

    @NonNull
    public final View loaderProgressLayout;

    @NonNull
    public final TopUpBottomButton payButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView tokenBalanceText;

    @NonNull
    public final RecyclerView tokenList;

    @NonNull
    public final View topUpBackButton;

    /**
     * Private, so every instance comes out of bind with all nine child views already checked to be
     * non-null.
     */
    private TopUpTokenListDialogBinding(@NonNull View rootView, @NonNull AlohaCustomAlert alertView,
            @NonNull TextView balanceText, @NonNull View bottomContainer,
            @NonNull View loaderProgressLayout, @NonNull TopUpBottomButton payButton,
            @NonNull TextView titleText, @NonNull TextView tokenBalanceText,
            @NonNull RecyclerView tokenList, @NonNull View topUpBackButton) {
        this.rootView = rootView;
        this.alertView = alertView;
        this.balanceText = balanceText;
        this.bottomContainer = bottomContainer;
        this.loaderProgressLayout = loaderProgressLayout;
        this.payButton = payButton;
        this.titleText = titleText;
        this.tokenBalanceText = tokenBalanceText;
        this.tokenList = tokenList;
        this.topUpBackButton = topUpBackButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** The layout is a merge: its views are inflated straight into parent, which becomes the root. */
    @NonNull
    public static TopUpTokenListDialogBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The two-argument inflate attaches to parent because parent is non-null. Its return value
        // is not needed, since bind searches parent itself.
        inflater.inflate(R.layout.top_up_token_list_dialog, parent);
        return bind(parent);
    }

    @NonNull
    public static TopUpTokenListDialogBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it still holds the id whose lookup
        // returned null.
        int id;
        // A failed lookup breaks out of this labelled block, skips the return and falls through to
        // the exception below. findViewById searches rootView and everything under it, rootView
        // included.
        missingId: {
            id = R.id.alert_view;
            AlohaCustomAlert alertView = rootView.findViewById(id);
            if (alertView == null) {
                break missingId;
            }
            id = R.id.balance_text;
            TextView balanceText = rootView.findViewById(id);
            if (balanceText == null) {
                break missingId;
            }
            id = R.id.bottom_container;
            View bottomContainer = rootView.findViewById(id);
            if (bottomContainer == null) {
                break missingId;
            }
            id = R.id.loader_progress_layout;
            View loaderProgressLayout = rootView.findViewById(id);
            if (loaderProgressLayout == null) {
                break missingId;
            }
            id = R.id.pay_button;
            TopUpBottomButton payButton = rootView.findViewById(id);
            if (payButton == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.token_balance_text;
            TextView tokenBalanceText = rootView.findViewById(id);
            if (tokenBalanceText == null) {
                break missingId;
            }
            id = R.id.token_list;
            RecyclerView tokenList = rootView.findViewById(id);
            if (tokenList == null) {
                break missingId;
            }
            id = R.id.top_up_back_button;
            View topUpBackButton = rootView.findViewById(id);
            if (topUpBackButton == null) {
                break missingId;
            }
            // Reached only when all nine lookups found a view.
            return new TopUpTokenListDialogBinding(rootView, alertView, balanceText,
                    bottomContainer, loaderProgressLayout, payButton, titleText, tokenBalanceText,
                    tokenList, topUpBackButton);
        }
        // getResourceName turns the numeric id into its full resource name for the message, so the
        // report names the layout's id entry rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
