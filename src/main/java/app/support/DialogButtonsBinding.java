/*
 * View binding for a dialog layout with a title, a message and two buttons. bind looks up each
 * required child by ID, in a fixed order, and wraps them together with the root ConstraintLayout.
 * If any child is missing it throws instead of returning a partial binding.
 */
package app.support;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;
import com.telvazo.live.legacy.R;

public final class DialogButtonsBinding implements RootViewBinding {
    public final ConstraintLayout root;
    public final TextView messageLabel;
    public final MaterialButton negativeButton;
    public final MaterialButton positiveButton;
    public final TextView titleLabel;

    public DialogButtonsBinding(ConstraintLayout constraintLayout, TextView textView, MaterialButton materialButton, MaterialButton materialButton2, TextView textView2) {
        this.root = constraintLayout;
        this.messageLabel = textView;
        this.negativeButton = materialButton;
        this.positiveButton = materialButton2;
        this.titleLabel = textView2;
    }

    public static DialogButtonsBinding bind(View view) {
        // The centre guideline must exist but is not kept. i always holds the ID currently being
        // looked up, so the exception can name the first missing view.
        int i = R.id.dialog_button_center_guideline;
        if (((Guideline) ViewFinder2.findChildViewById(i, view)) != null) {
            i = R.id.dialog_message_label;
            TextView textView = (TextView) ViewFinder2.findChildViewById(i, view);
            if (textView != null) {
                i = R.id.dialog_negative_button;
                MaterialButton materialButton = (MaterialButton) ViewFinder2.findChildViewById(i, view);
                if (materialButton != null) {
                    i = R.id.dialog_positive_button;
                    MaterialButton materialButton2 = (MaterialButton) ViewFinder2.findChildViewById(i, view);
                    if (materialButton2 != null) {
                        i = R.id.dialog_title_label;
                        TextView textView2 = (TextView) ViewFinder2.findChildViewById(i, view);
                        if (textView2 != null) {
                            // The passed view itself is cast to ConstraintLayout, so bind must
                            // receive the layout's root view.
                            return new DialogButtonsBinding((ConstraintLayout) view, textView, materialButton, materialButton2, textView2);
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. getResourceName turns the failing ID in i into a
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
