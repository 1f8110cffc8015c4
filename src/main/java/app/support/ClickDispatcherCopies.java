/*
 * A click listener that holds an int kind and an untyped target and, on each click, casts the
 * target to the class that kind selects and runs that class's click work. The kind must match the
 * target's real class, or the cast in the chosen branch throws ClassCastException. Kinds 1 and 2
 * hand the click to static helpers on their targets. The other kinds read and write the target's
 * own fields, checking non-null values through Kotlin's Intrinsics. Any kind not listed falls to
 * the default branch, which treats the target as a RecordedEventPlayerFragment2.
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
 * The kinds of ClickDispatcher that nothing in the app creates, moved out of it: another version's
 * jobs on members this version's classes don't have (their own lambdas do that work): the country
 * picker's and sign-in button's click helpers, the video card's replay, an OptionSelector that
 * exists nowhere, the leaderboard's, message actions', tip meter's, recorded header's and recorded
 * player's private members. This file stays out of the build (README).
 */
public final class ClickDispatcherCopies implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        final ItemVideoCardViewHolder this$2;
        LiveStreamLeaderboardFragment this$7;
        final LiveStreamMessageActionsFragment this$8;
        final TipMeterWidget this$10;
        final RecordedEventHeaderFragment this$12;
        RecordedEventPlayerFragment2 this$13;
        // Only kinds 1, 2, 6, 11, 13, 14, 16 and 18 have their own branch, so any other kind is
        // run as the recorded player's overlay click.
        switch (kind) {
            case 1: CountryPickerActivity.handleClick((CountryPickerActivity)target, view);
                break;
            case 2: SocialLoginButton.onSignInButtonClick((SocialLoginButton)target, view);
                break;
            case 6: this$2 = (ItemVideoCardViewHolder)target;
                // Intrinsics.checkNotNullParameter throws a NullPointerException naming "this$0"
                // when the target is null, before any field is read.
                Intrinsics.checkNotNullParameter(this$2, "this$0");
                ImageView imageView = this$2.replayView;
                // A null replayView means the late-initialised property was never set; the
                // Intrinsics call throws, and the throw after it only ends the branch for the
                // compiler.
                if (imageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("replayVideoLayout");
                    throw null;
                }
                // GONE hides the replay icon and also removes it from layout.
                imageView.setVisibility(View.GONE);
                if (this$2.isActive) {
                    ItemVideoCardViewHolder.failUninitialized();
                    throw null;
                }
                break;
            case 11: OptionSelector selector = (OptionSelector)target;
                Intrinsics.checkNotNullParameter(selector, "this$0");
                selector.select(null);
                break;
            case 13: this$7 = (LiveStreamLeaderboardFragment)target;
                Intrinsics.checkNotNullParameter(this$7, "this$0");
                LeaderboardBinding leaderboardBinding = this$7.binding;
                if (leaderboardBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ConstraintLayout constraintLayout = leaderboardBinding.fragmentRoot;
                // Throws with the text "binding.fragmentRoot" if the binding holds no root layout.
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.fragmentRoot");
                this$7.hideFeatureLayout(constraintLayout);
                break;
            case 14: this$8 = (LiveStreamMessageActionsFragment)target;
                Intrinsics.checkNotNullParameter(this$8, "this$0");
                Navigator.DefaultArgs.navigate(this$8, null, "Main Menu", 3);
                break;
            case 16: this$10 = (TipMeterWidget)target;
                Intrinsics.checkNotNullParameter(this$10, "this$0");
                // The flag flips on every click and then chooses the set, so clicks alternate:
                // with bound false, a click sets it true and applies constraintSetDefault, and the
                // next click sets it false and applies constraintSetFireworksHidden, both through
                // b on binding.root.
                boolean bl = !this$10.bound;
                this$10.bound = bl;
                (this$10.bound ? this$10.constraintSetDefault : this$10.constraintSetFireworksHidden).b(this$10.binding.root);
                break;
            case 18: this$12 = (RecordedEventHeaderFragment)target;
                Intrinsics.checkNotNullParameter(this$12, "this$0");
                RecordedEventArgument eventArgument = this$12.eventArgument;
                // eventArgument is read again before each use and checked each time, so it must
                // stay set through the whole branch.
                if (eventArgument == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("eventInfo");
                    throw null;
                }
                // With a null or empty performerAppLink the click does nothing at all.
                if (!StringUtils.isNullOrEmpty(eventArgument.performerAppLink)) {
                    // requireActivity throws IllegalStateException if the fragment is not attached
                    // to an activity.
                    Context context2 = this$12.requireActivity();
                    RecordedEventArgument appLinkArgument = this$12.eventArgument;
                    if (appLinkArgument == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("eventInfo");
                        throw null;
                    }
                    Uri uri = Uri.parse(appLinkArgument.performerAppLink);
                    // An ACTION_VIEW intent on the parsed app link; the extras carry the web link
                    // and "event detail" as the call source to whatever activity handles the link.
                    Intent customIntent = new Intent("android.intent.action.VIEW", uri);
                    RecordedEventArgument webLinkArgument = this$12.eventArgument;
                    if (webLinkArgument == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("eventInfo");
                        throw null;
                    }
                    customIntent.putExtra("KEY_PERFORMER_WEBLINK", webLinkArgument.performerWebLink);
                    customIntent.putExtra("KEY_CALL_SOURCE", "event detail");
                    // The new activity is started before the host activity finishes, so the user
                    // lands on the performer link and does not return to this screen.
                    context2.startActivity(customIntent);
                    this$12.requireActivity().finish();
                }
                break;
            default: this$13 = (RecordedEventPlayerFragment2)target;
                Intrinsics.checkNotNullParameter(this$13, "this$0");
                // The overlay click runs first; then any shown tooltip is dismissed.
                this$13.onOverlayClicked();
                AlohaTooltip alohaTooltip = this$13.tooltip;
                if (alohaTooltip != null) {
                    alohaTooltip.dismiss();
                }
                // The reference is cleared even when no tooltip was shown, so a later click never
                // dismisses an old one again.
                this$13.tooltip = null;
                break;
        }
    }

    /**
     * Both values are stored unchecked; a mismatch only shows up as a ClassCastException on the
     * first click.
     */
    public ClickDispatcherCopies(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

	/**
	 * kind is fixed at construction and picks the branch on every click.
	 */
	public final int kind;
	public final Object target;
}
