/*
 * Inflates the gift list dialog layout, attaches it to the given parent, and looks up each
 * required child view by id. The views callers use are kept in final fields, and the nested alert
 * section is wrapped in an AlertViewBinding. Lookups run in a fixed order inside nested null
 * checks, and the first missing view ends the chain with a NullPointerException naming that view's
 * resource. Several views are only checked for presence and are not stored. getRoot returns the
 * inflated ConstraintLayout, which is the view added to the parent.
 */
package app.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.obvaria.asphalt.aloha.button.AlohaButton;
import com.obvaria.asphalt.aloha.selectioncontrol.toggle.AlohaToggle;
import com.obvaria.asphalt.aloha.tab.AlohaTabLayout;
import com.obvaria.asphalt.aloha.text.AlohaTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.custom.view.CustomAlohaLikeEditTextWrapper;
import com.telvazo.live.legacy.features.livestream.customview.TopUpBottomButton;

/**
 * When built by inflate, every field is non-null, because inflate throws before construction if
 * any lookup fails.
 */
public final class GiftListDialogBinding implements ViewBinding {
    /**
     * Wraps the alert container frame, its inner RelativeLayout, the call-to-action button and the
     * text view, all looked up relative to the container.
     */
    public final AlertViewBinding alertBinding;
    /**
     * From gift_confirmation_container.
     */
    public final ConstraintLayout confirmationContainer;
    /**
     * From fl_gift_list_loader.
     */
    public final FrameLayout loaderContainer;
    /**
     * From note_message, which lies inside note_message_container in the field pairing used here.
     */
    public final TextInputEditText noteMessage;
    public final CustomAlohaLikeEditTextWrapper noteMessageContainer;
    /**
     * From btn_pay_token.
     */
    public final TopUpBottomButton payTokenButton;
    /**
     * The inflated layout root. The root element of layout_gift_list_dialog2 must be a
     * ConstraintLayout, because inflate casts it.
     */
    public final ConstraintLayout rootView;
    /**
     * From view_tokens.
     */
    public final ConstraintLayout tokensContainer;
    /**
     * From tokens_info.
     */
    public final TextView tokensInfoText;
    /**
     * From switch_send_anonymous.
     */
    public final AlohaToggle anonymousToggle;
    /**
     * From vp_gift_list.
     */
    public final ViewPager2 giftListPager;
    /**
     * From gift_list_type_tab_layout.
     */
    public final AlohaTabLayout typeTabLayout;
    /**
     * From lbl_gift_list_subtitle.
     */
    public final TextView subtitleText;
    /**
     * From btn_topup_token, which is looked up as an image view, not a button class.
     */
    public final AppCompatImageView topupTokenImage;

    /**
     * The parameter order differs from the field declaration order. inflate passes its arguments
     * in this order, so a change on either side must be matched on the other.
     */
    public GiftListDialogBinding(ConstraintLayout constraintLayout, AlertViewBinding alertViewBinding, TopUpBottomButton topUpBottomButton, AppCompatImageView appCompatImageView, FrameLayout frameLayout, ConstraintLayout constraintLayout2, AlohaTabLayout alohaTabLayout, TextView textView, TextInputEditText textInputEditText, CustomAlohaLikeEditTextWrapper customAlohaLikeEditTextWrapper, AlohaToggle alohaToggle, TextView textView2, ConstraintLayout constraintLayout3, ViewPager2 viewPager2) {
        this.rootView = constraintLayout;
        this.alertBinding = alertViewBinding;
        this.payTokenButton = topUpBottomButton;
        this.topupTokenImage = appCompatImageView;
        this.loaderContainer = frameLayout;
        this.confirmationContainer = constraintLayout2;
        this.typeTabLayout = alohaTabLayout;
        this.subtitleText = textView;
        this.noteMessage = textInputEditText;
        this.noteMessageContainer = customAlohaLikeEditTextWrapper;
        this.anonymousToggle = alohaToggle;
        this.tokensInfoText = textView2;
        this.tokensContainer = constraintLayout3;
        this.giftListPager = viewPager2;
    }

    /**
     * viewGroup must be non-null. The view is inflated with attachToRoot false, so it takes the
     * parent's layout params, and is then added to the parent explicitly with addView.
     */
    public static GiftListDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View v = layoutInflater.inflate(R.layout.layout_gift_list_dialog2, viewGroup, false);
        viewGroup.addView(v);
        // i always holds the id of the lookup about to run, so when a check fails the throw after
        // the chain names the missing view. It starts at alert_container, which is what the last
        // throw reports.
        int i = R.id.alert_container;
        View alertContainer = ViewFinder2.findChildViewById(R.id.alert_container, v);
        if (alertContainer != null) {
            // Ids inside the alert container are resolved against the container itself
            int childId = R.id.alert;
            RelativeLayout relativeLayout = (RelativeLayout) ViewFinder2.findChildViewById(R.id.alert, alertContainer);
            if (relativeLayout != null) {
                // The alert container must itself be a FrameLayout. It is passed to
                // AlertViewBinding as both the first and the third argument.
                FrameLayout frameLayout = (FrameLayout) alertContainer;
                // childId tracks the alert child being looked up, separately from i, because a
                // failure inside the alert section has its own throw that resolves names through
                // the container.
                childId = R.id.tv_cta;
                AlohaButton alohaButton = (AlohaButton) ViewFinder2.findChildViewById(R.id.tv_cta, alertContainer);
                if (alohaButton != null) {
                    childId = R.id.tv_text;
                    AlohaTextView alohaTextView = (AlohaTextView) ViewFinder2.findChildViewById(R.id.tv_text, alertContainer);
                    if (alohaTextView != null) {
                        // Built only after all three alert children are found. The lookups that
                        // follow search the whole inflated view v again.
                        AlertViewBinding alertViewBinding = new AlertViewBinding(frameLayout, relativeLayout, frameLayout, alohaButton, alohaTextView);
                        i = R.id.anon_label;
                        // The anon label, title text, progress animation, title barrier and tokens
                        // image are only checked for presence and are not passed to the binding.
                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder2.findChildViewById(R.id.anon_label, v);
                        if (appCompatTextView != null) {
                            i = R.id.btn_pay_token;
                            TopUpBottomButton topUpBottomButton = (TopUpBottomButton) ViewFinder2.findChildViewById(R.id.btn_pay_token, v);
                            if (topUpBottomButton != null) {
                                i = R.id.btn_topup_token;
                                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder2.findChildViewById(R.id.btn_topup_token, v);
                                if (appCompatImageView != null) {
                                    i = R.id.fl_gift_list_loader;
                                    FrameLayout frameLayout2 = (FrameLayout) ViewFinder2.findChildViewById(R.id.fl_gift_list_loader, v);
                                    if (frameLayout2 != null) {
                                        i = R.id.gift_confirmation_container;
                                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder2.findChildViewById(R.id.gift_confirmation_container, v);
                                        if (constraintLayout != null) {
                                            i = R.id.gift_list_type_tab_layout;
                                            AlohaTabLayout alohaTabLayout = (AlohaTabLayout) ViewFinder2.findChildViewById(R.id.gift_list_type_tab_layout, v);
                                            if (alohaTabLayout != null) {
                                                i = R.id.lbl_gift_list_subtitle;
                                                TextView textView = (TextView) ViewFinder2.findChildViewById(R.id.lbl_gift_list_subtitle, v);
                                                if (textView != null) {
                                                    i = R.id.lbl_gift_list_title;
                                                    AlohaTextView alohaTextView2 = (AlohaTextView) ViewFinder2.findChildViewById(R.id.lbl_gift_list_title, v);
                                                    if (alohaTextView2 != null) {
                                                        i = R.id.note_message;
                                                        TextInputEditText textInputEditText = (TextInputEditText) ViewFinder2.findChildViewById(R.id.note_message, v);
                                                        if (textInputEditText != null) {
                                                            i = R.id.note_message_container;
                                                            CustomAlohaLikeEditTextWrapper customAlohaLikeEditTextWrapper = (CustomAlohaLikeEditTextWrapper) ViewFinder2.findChildViewById(R.id.note_message_container, v);
                                                            if (customAlohaLikeEditTextWrapper != null) {
                                                                i = R.id.progress_continue;
                                                                LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewFinder2.findChildViewById(R.id.progress_continue, v);
                                                                if (lottieAnimationView != null) {
                                                                    i = R.id.switch_send_anonymous;
                                                                    AlohaToggle alohaToggle = (AlohaToggle) ViewFinder2.findChildViewById(R.id.switch_send_anonymous, v);
                                                                    if (alohaToggle != null) {
                                                                        i = R.id.title_barrier;
                                                                        Barrier barrier = (Barrier) ViewFinder2.findChildViewById(R.id.title_barrier, v);
                                                                        if (barrier != null) {
                                                                            i = R.id.tokens_img;
                                                                            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewFinder2.findChildViewById(R.id.tokens_img, v);
                                                                            if (appCompatImageView2 != null) {
                                                                                i = R.id.tokens_info;
                                                                                TextView textView2 = (TextView) ViewFinder2.findChildViewById(R.id.tokens_info, v);
                                                                                if (textView2 != null) {
                                                                                    i = R.id.view_tokens;
                                                                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewFinder2.findChildViewById(R.id.view_tokens, v);
                                                                                    if (constraintLayout2 != null) {
                                                                                        i = R.id.vp_gift_list;
                                                                                        ViewPager2 viewPager2 = (ViewPager2) ViewFinder2.findChildViewById(R.id.vp_gift_list, v);
                                                                                        if (viewPager2 != null) {
                                                                                            // Reached only when every lookup succeeded. The
                                                                                            // arguments follow the constructor's parameter
                                                                                            // order, not the field order.
                                                                                            return new GiftListDialogBinding((ConstraintLayout) v, alertViewBinding, topUpBottomButton, appCompatImageView, frameLayout2, constraintLayout, alohaTabLayout, textView, textInputEditText, customAlohaLikeEditTextWrapper, alohaToggle, textView2, constraintLayout2, viewPager2);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Any failed outer lookup ends here. getResourceName expands i to the full
                        // name, so a missing pager is reported in package:id/vp_gift_list form.
                        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(i)));
                    }
                }
            }
            // A missing alert child is reported by childId, resolved through the alert container's
            // resources.
            throw new NullPointerException("Missing required view with ID: ".concat(alertContainer.getResources().getResourceName(childId)));
        }
        // Only a missing alert container reaches this throw, with i still equal to
        // R.id.alert_container.
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(i)));
    }

    /**
     * Returns the root passed to the constructor. When built by inflate, this is the view already
     * added to the parent.
     */
    public final View getRoot() {
        return this.rootView;
    }
}
