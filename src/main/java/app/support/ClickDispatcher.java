/*
 * Routes a view click to an action on whichever screen object the listener was built with. The
 * constructor stores a kind number and a target, and onClick switches on the kind, casts the
 * target and calls that screen's own methods. Most branches first check the target for null, which
 * throws before any action runs. No state carries over between clicks, so an instance does the
 * same action every time.
 */
package app.support;

import androidx.core.content.ContextCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvaria.app.util.SearchBarView;
import com.obvaria.asphalt.aloha.onboarding.tooltip.AlohaTooltip;
import com.telvazo.android.auth.ui.SmallDialogComponent;
import com.telvazo.android.auth.ui.socialLogin.SocialLoginButton;
import com.telvazo.android.data.models.tipping.TippingOption;
import com.telvazo.android.inbox.view.InboxFragment;
import com.telvazo.android.presentation.detail.fragment.GoPlayDetailsFragment2;
import com.telvazo.android.presentation.home.adapter.epoxy.l2.PortraitSmallEpoxyView;
import com.telvazo.android.presentation.home.adapter.viewholder.l2.ItemVideoCardViewHolder;
import com.telvazo.android.presentation.home.view.FilterCarouselView;
import com.telvazo.android.presentation.tipping.TippingActivity;
import com.telvazo.android.presentation.tipping.view.TippingFrontScreenView;
import com.telvazo.android.presentation.vod.mediacontroller.VideoControlView;
import com.telvazo.live.legacy.features.livestream.leaderboard.LiveStreamLeaderboardFragment;
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamMessageActionsFragment;
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamPrivateChat;
import com.telvazo.live.legacy.features.livestream.messaging.tipmeter.TipMeterWidget;
import com.telvazo.live.legacy.features.profile.StreamerProfileFragment;
import com.telvazo.live.legacy.features.recordedevent.argument.RecordedEventArgument;
import com.telvazo.live.legacy.features.recordedevent.header.RecordedEventHeaderFragment;
import com.telvazo.live.legacy.features.recordedevent.player.RecordedEventPlayerFragment2;

/**
 * One listener class serves many screens. kind picks the branch, and target must be the type that
 * branch casts to, or onClick throws ClassCastException. A kind with no branch does nothing; the
 * kinds nothing in the app creates are in ClickDispatcherCopies.
 */
public final class ClickDispatcher implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        SearchBarView this$0;
        final GoPlayDetailsFragment2 this$1;
        final FilterCarouselView this$3;
        final MenuItemModel this$4;
        final TippingActivity this$5;
        final VideoControlView this$6;
        final LiveStreamPrivateChat this$9;
        final StreamerProfileFragment this$11;
        switch (kind) {
            case 0: this$0 = (SearchBarView) target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.expandSearch();
                this$0.getSearchInput().requestFocus();
                EditText editText = this$0.getSearchInput();
                Context context = this$0.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                InputMethodManager inputMethodManager = ContextCompat.getSystemService(context, InputMethodManager.class);
                // If the InputMethodManager service is not available, the keyboard is not shown,
                // but the expansion and focus change still take effect.
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(editText, 0);
                    break;
                }
                break;
            case 3: InboxFragment inboxFragment = (InboxFragment)target;
                Intrinsics.checkNotNullParameter(inboxFragment, "this$0");
                // Goes up one destination on the navigation controller that ViewFinder2 returns
                // for the fragment.
                ViewFinder2.findNavController(inboxFragment).navigateUp();
                break;
            case 4: this$1 = (GoPlayDetailsFragment2)target;
                Intrinsics.checkNotNullParameter(this$1, "this$0");
                this$1.handleBack();
                break;
            case 5: PortraitSmallEpoxyView epoxyView = (PortraitSmallEpoxyView)target;
                Intrinsics.checkNotNullParameter(epoxyView, "this$0");
                // The click is forwarded to anchorClickListener with anchorButton as its view, not
                // the view that was actually clicked. An unset listener throws instead of doing
                // nothing.
                View.OnClickListener onClickListener = epoxyView.anchorClickListener;
                if (onClickListener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("anchorClickListener");
                    throw null;
                }
                onClickListener.onClick(epoxyView.anchorButton);
                break;
            case 7: this$3 = (FilterCarouselView)target;
                Intrinsics.checkNotNullParameter(this$3, "this$0");
                this$3.notifySelectionChanged();
                break;
            case 8: this$4 = (MenuItemModel)target;
                Intrinsics.checkNotNullParameter(this$4, "this$0");
                // The model's onClick is optional; when it is null the click has no effect.
                Function0<Unit> function0 = this$4.model.onClick;
                if (function0 != null) {
                    function0.invoke();
                    break;
                }
                break;
            case 9: this$5 = (TippingActivity)target;
                Intrinsics.checkNotNullParameter(this$5, "this$0");
                SmallDialogComponent smallDialogComponent = this$5.getSmallDialog();
                // A null dialog throws, so this branch expects the payment-failed dialog to exist
                // when the click arrives.
                if (smallDialogComponent == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("paymentFailedDialogComponent");
                    throw null;
                }
                // The dialog is removed first and then payment restarts with the currently
                // selected option. When no option is selected, only the dialog is removed.
                smallDialogComponent.removeComponent();
                TippingOption tippingOption = this$5.getSelectedOption();
                if (tippingOption != null) {
                    this$5.startPayment(tippingOption);
                    break;
                }
                break;
            // Unlike the other branches there is no null check here, so a null target fails with
            // NullPointerException.
            case 10: ((TippingFrontScreenView)target).showNoteDialog();
                break;
            case 12: this$6 = (VideoControlView)target;
                Intrinsics.checkNotNullParameter(this$6, "this$0");
                // getOnBackPressed returns a function that is invoked directly; this listener adds
                // no back handling of its own.
                this$6.getOnBackPressed().invoke();
                break;
            case 15: this$9 = (LiveStreamPrivateChat)target;
                Intrinsics.checkNotNullParameter(this$9, "this$0");
                // The pinned merch map is emptied before hidePinnedMerch runs, so no pinned
                // entries are left when hiding happens.
                this$9.getPinnedMerchMap().clear();
                this$9.hidePinnedMerch();
                break;
            case 17: this$11 = (StreamerProfileFragment)target;
                Intrinsics.checkNotNullParameter(this$11, "this$0");
                // Closes the whole hosting activity, not just the fragment. requireActivity throws
                // IllegalStateException if the fragment is not attached.
                this$11.requireActivity().finish();
                break;
        }
    }

    /**
     * Accepts any target; no type check happens until a click reaches the branch for kind.
     */
    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

	/**
	 * Both fields are final, so an instance's action and target never change after construction.
	 */
	public final int kind;
	public final Object target;
}
