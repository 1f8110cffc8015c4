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
import com.telvazo.android.auth.ui.countrypicker.CountryPickerActivity;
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
 * branch casts to, or onClick throws ClassCastException. Any kind not listed, including negatives,
 * runs the default branch.
 */
public final class ClickDispatcher implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        SearchBarView this$0;
        final GoPlayDetailsFragment2 this$1;
        final ItemVideoCardViewHolder this$2;
        final FilterCarouselView this$3;
        final MenuItemModel this$4;
        final TippingActivity this$5;
        final VideoControlView this$6;
        LiveStreamLeaderboardFragment this$7;
        final LiveStreamMessageActionsFragment this$8;
        final LiveStreamPrivateChat this$9;
        final TipMeterWidget this$10;
        final StreamerProfileFragment this$11;
        final RecordedEventHeaderFragment this$12;
        RecordedEventPlayerFragment2 this$13;
        switch (kind) {
            // Expands and focuses the input before asking for the keyboard, because showSoftInput
            // acts on the focused view.
            case 0: this$0 = (SearchBarView) target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.expandSearch();
                this$0.getSearchInput().requestFocus();
                EditText editText = this$0.getSearchInput();
                Context context = this$0.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                InputMethodManager inputMethodManager = (InputMethodManager)ContextCompat.getSystemService(context, InputMethodManager.class);
                // When the service is unavailable the keyboard is simply not shown.
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(editText, 0);
                    break;
                }
                break;
            case 1: CountryPickerActivity.handleClick((CountryPickerActivity)target, view);
                break;
            case 2: SocialLoginButton.onSignInButtonClick((SocialLoginButton)target, view);
                break;
            case 3: InboxFragment inboxFragment = (InboxFragment)target;
                Intrinsics.checkNotNullParameter(inboxFragment, "this$0");
                ViewFinder2.findNavController(inboxFragment).navigateUp();
                break;
            case 4: this$1 = (GoPlayDetailsFragment2)target;
                Intrinsics.checkNotNullParameter(this$1, "this$0");
                this$1.handleBack();
                break;
            case 5: PortraitSmallEpoxyView epoxyView = (PortraitSmallEpoxyView)target;
                Intrinsics.checkNotNullParameter(epoxyView, "this$0");
                // The listener must be assigned before the first click; otherwise this branch
                // throws.
                View.OnClickListener onClickListener = epoxyView.getAnchorClickListener();
                if (onClickListener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("anchorClickListener");
                    throw null;
                }
                onClickListener.onClick(epoxyView.anchorButton);
                break;
            case 6: this$2 = (ItemVideoCardViewHolder)target;
                Intrinsics.checkNotNullParameter(this$2, "this$0");
                // replayView must be set before a click, or this branch throws.
                ImageView imageView = this$2.replayView;
                if (imageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("replayVideoLayout");
                    throw null;
                }
                imageView.setVisibility(View.GONE);
                if (this$2.isActive) {
                    ItemVideoCardViewHolder.failUninitialized();
                    throw null;
                }
                break;
            case 7: this$3 = (FilterCarouselView)target;
                Intrinsics.checkNotNullParameter(this$3, "this$0");
                this$3.notifySelectionChanged();
                break;
            case 8: this$4 = (MenuItemModel)target;
                Intrinsics.checkNotNullParameter(this$4, "this$0");
                // The click callback is optional; a null one makes the click do nothing.
                Function0<Unit> function0 = this$4.model.onClick;
                if (function0 != null) {
                    function0.invoke();
                    break;
                }
                break;
            case 9: this$5 = (TippingActivity)target;
                Intrinsics.checkNotNullParameter(this$5, "this$0");
                // The dialog is removed first. Payment restarts only if an option was already
                // selected; otherwise the click just dismisses it.
                SmallDialogComponent smallDialogComponent = this$5.getSmallDialog();
                if (smallDialogComponent == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("paymentFailedDialogComponent");
                    throw null;
                }
                smallDialogComponent.removeComponent();
                TippingOption tippingOption = this$5.getSelectedOption();
                if (tippingOption != null) {
                    this$5.startPayment(tippingOption);
                    break;
                }
                break;
            case 10: ((TippingFrontScreenView)target).showNoteDialog();
                break;
            case 11: OptionSelector selector = (OptionSelector)target;
                Intrinsics.checkNotNullParameter(selector, "this$0");
                selector.select(null);
                break;
            case 12: this$6 = (VideoControlView)target;
                Intrinsics.checkNotNullParameter(this$6, "this$0");
                this$6.getOnBackPressed().invoke();
                break;
            case 13: this$7 = (LiveStreamLeaderboardFragment)target;
                Intrinsics.checkNotNullParameter(this$7, "this$0");
                // binding must be set, or this throws; the whole fragment root is passed to
                // hideFeatureLayout.
                LeaderboardBinding leaderboardBinding = this$7.binding;
                if (leaderboardBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ConstraintLayout constraintLayout = leaderboardBinding.fragmentRoot;
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.fragmentRoot");
                this$7.hideFeatureLayout(constraintLayout);
                break;
            case 14: this$8 = (LiveStreamMessageActionsFragment)target;
                Intrinsics.checkNotNullParameter(this$8, "this$0");
                Navigator.DefaultArgs.navigate(this$8, null, "Main Menu", 3);
                break;
            case 15: this$9 = (LiveStreamPrivateChat)target;
                Intrinsics.checkNotNullParameter(this$9, "this$0");
                // Clears the stored entries as well as the view, so hiding does not leave the map
                // populated.
                this$9.getPinnedMerchMap().clear();
                this$9.hidePinnedMerch();
                break;
            case 16: this$10 = (TipMeterWidget)target;
                Intrinsics.checkNotNullParameter(this$10, "this$0");
                // Flips the flag, then applies the matching constraint set: true gives the default
                // set, false the fireworks-hidden set. The first click from false applies the
                // default set.
                boolean bl = !this$10.bound;
                this$10.bound = bl;
                (this$10.bound ? this$10.constraintSetDefault : this$10.constraintSetFireworksHidden).b(this$10.binding.root);
                break;
            case 17: this$11 = (StreamerProfileFragment)target;
                Intrinsics.checkNotNullParameter(this$11, "this$0");
                // Finishes the whole host activity, not just this fragment.
                this$11.requireActivity().finish();
                break;
            case 18: this$12 = (RecordedEventHeaderFragment)target;
                Intrinsics.checkNotNullParameter(this$12, "this$0");
                RecordedEventArgument eventArgument = this$12.eventArgument;
                if (eventArgument == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("eventInfo");
                    throw null;
                }
                // Nothing happens when the performer app link is null or empty. eventArgument is
                // re-read and re-checked before each use.
                if (!StringUtils.isNullOrEmpty(eventArgument.performerAppLink)) {
                    Context context2 = this$12.requireActivity();
                    RecordedEventArgument appLinkArgument = this$12.eventArgument;
                    if (appLinkArgument == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("eventInfo");
                        throw null;
                    }
                    Uri uri = Uri.parse(appLinkArgument.performerAppLink);
                    Intent customIntent = new Intent("android.intent.action.VIEW", uri);
                    RecordedEventArgument webLinkArgument = this$12.eventArgument;
                    if (webLinkArgument == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("eventInfo");
                        throw null;
                    }
                    customIntent.putExtra("KEY_PERFORMER_WEBLINK", webLinkArgument.performerWebLink);
                    customIntent.putExtra("KEY_CALL_SOURCE", "event detail");
                    // If no activity handles the URI, startActivity throws
                    // ActivityNotFoundException and the finish below is not reached.
                    context2.startActivity(customIntent);
                    this$12.requireActivity().finish();
                }
                break;
            default: this$13 = (RecordedEventPlayerFragment2)target;
                Intrinsics.checkNotNullParameter(this$13, "this$0");
                this$13.onOverlayClicked();
                // The tooltip is dismissed if present and the reference is cleared either way, so
                // a later click does not dismiss it again.
                AlohaTooltip alohaTooltip = this$13.tooltip;
                if (alohaTooltip != null) {
                    alohaTooltip.dismiss();
                }
                this$13.tooltip = null;
                break;
        }
    }

    /**
     * kind selects the branch in onClick; target is cast to that branch's type only when clicked.
     */
    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

	public final int kind;
	public final Object target;
}
