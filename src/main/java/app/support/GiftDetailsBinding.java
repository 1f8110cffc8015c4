/*
 * Typed view binding for the gift details dialog layout, keeping its back button, pay buttons,
 * guideline, chosen gift item, several layouts, note field and anonymous toggle. The inflate
 * method inflates the layout, attaches it to the parent, and looks up each required child by id in
 * a fixed order. If any lookup returns null, the method stops and throws, naming that id. Some ids
 * are only checked for presence and are not stored. The chosen-gift child is wrapped in its own
 * GiftItemBinding. getRoot returns the inflated root, which is cast to ConstraintLayout.
 */
package app.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.aloha.button.AlohaButton;
import com.obvaria.asphalt.aloha.selectioncontrol.toggle.AlohaToggle;
import com.obvaria.asphalt.aloha.text.AlohaTextView;
import com.telvazo.live.legacy.R;

public final class GiftDetailsBinding
implements ViewBinding {
    public final AppCompatImageButton backButton;
    public final AlohaToggle anonymousToggle;
    public final AlohaButton payMoneyButton;
    public final AlohaButton payTokenButton;
    public final ConstraintLayout paymentButtonsLayout;
    public final ConstraintLayout descriptionLayout;
    public final ConstraintLayout rootLayout;
    public final Guideline halfwayGuideline;
    public final GiftItemBinding chosenGiftBinding;
    public final AppCompatEditText noteEditText;
    public final ConstraintLayout toolbarLayout;

    /**
     * Argument order matters: the three layouts after the gift binding are description, payment
     * buttons and toolbar, in that order.
     */
    public GiftDetailsBinding(ConstraintLayout constraintLayout, AppCompatImageButton appCompatImageButton, AlohaButton alohaButton, AlohaButton alohaButton2, Guideline guideline, GiftItemBinding giftItemBinding, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, AppCompatEditText appCompatEditText, AlohaToggle alohaToggle) {
        this.rootLayout = constraintLayout;
        this.backButton = appCompatImageButton;
        this.payMoneyButton = alohaButton;
        this.payTokenButton = alohaButton2;
        this.halfwayGuideline = guideline;
        this.chosenGiftBinding = giftItemBinding;
        this.descriptionLayout = constraintLayout2;
        this.paymentButtonsLayout = constraintLayout3;
        this.toolbarLayout = constraintLayout4;
        this.noteEditText = appCompatEditText;
        this.anonymousToggle = alohaToggle;
    }

    public static GiftDetailsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // The view is inflated with attachToParent false and then added to the parent explicitly
        // on the next line. A null parent fails at addView.
        View view = layoutInflater.inflate(R.layout.layout_gift_details_dialog, viewGroup, false);
        viewGroup.addView(view);
        // n always holds the id currently being looked up, so after a break it names the first
        // missing view.
        int n;
        // Each failed lookup breaks out of this labeled block to the throw below. Lookup order
        // therefore decides which missing view is reported when several are absent.
        lookup: {
            n = R.id.btn_gift_details_back;
            AppCompatImageButton appCompatImageButton = (AppCompatImageButton)ViewFinder.findChildView(n, view);
            if (appCompatImageButton == null) break lookup;
            n = R.id.btn_pay_money;
            AlohaButton alohaButton = (AlohaButton)ViewFinder.findChildView(n, view);
            if (alohaButton == null) break lookup;
            n = R.id.btn_pay_token;
            AlohaButton alohaButton2 = (AlohaButton)ViewFinder.findChildView(n, view);
            if (alohaButton2 == null) break lookup;
            n = R.id.gift_details_halfway_guideline;
            Guideline guideline = (Guideline)ViewFinder.findChildView(n, view);
            if (guideline == null) break lookup;
            // Required views that are only checked for presence
            n = R.id.img_switcher;
            if ((AppCompatImageView)ViewFinder.findChildView(n, view) == null) break lookup;
            n = R.id.lay_chosen_gift;
            View view2 = ViewFinder.findChildView(n, view);
            if (view2 == null) break lookup;
            // The chosen-gift child is wrapped in a nested binding rather than kept as a raw view.
            GiftItemBinding giftItemBinding = GiftItemBinding.bind(view2);
            n = R.id.lay_gift_details_description;
            ConstraintLayout constraintLayout = (ConstraintLayout)ViewFinder.findChildView(n, view);
            if (constraintLayout == null) break lookup;
            n = R.id.lay_gift_details_note;
            if ((ConstraintLayout)ViewFinder.findChildView(n, view) == null) break lookup;
            n = R.id.lay_gift_details_payment_buttons;
            ConstraintLayout constraintLayout3 = (ConstraintLayout)ViewFinder.findChildView(n, view);
            if (constraintLayout3 == null) break lookup;
            n = R.id.lay_gift_details_toolbar;
            ConstraintLayout constraintLayout2 = (ConstraintLayout)ViewFinder.findChildView(n, view);
            if (constraintLayout2 == null) break lookup;
            n = R.id.lay_send_anonymous;
            if ((ConstraintLayout)ViewFinder.findChildView(n, view) == null) break lookup;
            n = R.id.lbl_gift_details_title;
            if ((AlohaTextView)ViewFinder.findChildView(n, view) == null) break lookup;
            n = R.id.note_message;
            AppCompatEditText appCompatEditText = (AppCompatEditText)ViewFinder.findChildView(n, view);
            if (appCompatEditText == null) break lookup;
            n = R.id.switch_send_anonymous;
            AlohaToggle alohaToggle = (AlohaToggle)ViewFinder.findChildView(n, view);
            if (alohaToggle == null) break lookup;
            // Local names are crossed here: constraintLayout3 holds the payment buttons layout and
            // constraintLayout2 holds the toolbar layout, matching the constructor's parameter
            // order. The cast fails if the layout root is not a ConstraintLayout.
            return new GiftDetailsBinding((ConstraintLayout)view, appCompatImageButton, alohaButton, alohaButton2, guideline, giftItemBinding, constraintLayout, constraintLayout3, constraintLayout2, appCompatEditText, alohaToggle);
        }
        // Converts the failing id to its resource name for the exception message.
        String resourceName = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
