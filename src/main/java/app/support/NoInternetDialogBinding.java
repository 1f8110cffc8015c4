/*
 * View binding for the small-icon no-internet dialog layout, holding its root ConstraintLayout and
 * the button, description, illustration and title views. inflate builds the view tree without a
 * parent and looks up each required child in turn. It either returns a binding holding all of them
 * or throws an exception naming the first one not found.
 */
package app.support;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.aloha.button.AlohaButton;
import com.obvaria.asphalt.aloha.illustration.AlohaIllustrationView;
import com.obvaria.asphalt.aloha.text.AlohaTextView;
import com.telvazo.live.legacy.R;

public final class NoInternetDialogBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final AlohaButton alertButton;

    public final AlohaTextView alertDescription;

    public final AlohaIllustrationView alertIllustration;

    public final AlohaTextView alertTitle;

    public NoInternetDialogBinding(ConstraintLayout rootView,
                                   AlohaButton alertButton,
                                   AlohaTextView alertDescription,
                                   AlohaIllustrationView alertIllustration,
                                   AlohaTextView alertTitle) {
        this.rootView = rootView;
        this.alertButton = alertButton;
        this.alertDescription = alertDescription;
        this.alertIllustration = alertIllustration;
        this.alertTitle = alertTitle;
    }

    /**
     * Nothing here attaches the inflated tree, so the caller must add getRoot() to a parent or
     * window.
     */
    public static NoInternetDialogBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the layout's root gets no layout params
        // derived from a parent.
        View root = inflater.inflate(R.layout.no_internet_small_icon_dialog_view, null, false);
        // id is reassigned before each lookup, so when a lookup fails it still holds that view's
        // id for the error below. Lookups stop at the first miss.
        int id = R.id.alert_button;
        AlohaButton alertButton = (AlohaButton) ViewFinder2.findChildViewById(id, root);
        if (alertButton != null) {
            id = R.id.alert_description;
            AlohaTextView alertDescription = (AlohaTextView) ViewFinder2.findChildViewById(id, root);
            if (alertDescription != null) {
                id = R.id.alert_illust_view;
                AlohaIllustrationView alertIllustrationView = (AlohaIllustrationView) ViewFinder2.findChildViewById(id, root);
                if (alertIllustrationView != null) {
                    id = R.id.alert_title;
                    AlohaTextView alertTitle = (AlohaTextView) ViewFinder2.findChildViewById(id, root);
                    if (alertTitle != null) {
                        // The layout's root must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        return new NoInternetDialogBinding((ConstraintLayout) root, alertButton, alertDescription, alertIllustrationView, alertTitle);
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/entry name, which is what
        // appears in the exception text.
        String identifier = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(identifier));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}
