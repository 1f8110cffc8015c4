/*
 * Inflates or wraps the permission-denied dialog view and finds its five required children by id.
 * Callers then reach the two buttons, title, description and illustration through final fields.
 * inflate always goes through bind. bind either returns a complete binding or throws, naming the
 * first child it could not find, so a binding never holds a null view.
 */
package app.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.aloha.button.AlohaButton;
import com.obvaria.asphalt.aloha.illustration.AlohaIllustrationView;
import com.obvaria.asphalt.aloha.text.AlohaTextView;
import com.telvazo.live.legacy.R;

/** Typed views of the cohost_permission_denied_small_icon_dialog_view layout. */
public final class CohostPermissionDeniedSmallIconDialogViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final AlohaButton alertButtonNegative;

    @NonNull
    public final AlohaButton alertButtonPositive;

    @NonNull
    public final AlohaTextView alertDescription;

    @NonNull
    public final AlohaIllustrationView alertIllustView;

    @NonNull
    public final AlohaTextView alertTitle;

    /**
     * Private: instances come only from bind, which has already found every view.
     */
    private CohostPermissionDeniedSmallIconDialogViewBinding(@NonNull View rootView,
            @NonNull AlohaButton alertButtonNegative, @NonNull AlohaButton alertButtonPositive,
            @NonNull AlohaTextView alertDescription, @NonNull AlohaIllustrationView alertIllustView,
            @NonNull AlohaTextView alertTitle) {
        this.rootView = rootView;
        this.alertButtonNegative = alertButtonNegative;
        this.alertButtonPositive = alertButtonPositive;
        this.alertDescription = alertDescription;
        this.alertIllustView = alertIllustView;
        this.alertTitle = alertTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CohostPermissionDeniedSmallIconDialogViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so layout params come from parent while attaching
        // stays a separate step. When attachToParent is true, parent must be non-null or addView
        // throws.
        View root = inflater.inflate(R.layout.cohost_permission_denied_small_icon_dialog_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CohostPermissionDeniedSmallIconDialogViewBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so a break leaves it holding the id that failed.
        // For example, if the negative button is found but alert_button_positive is not, the
        // second check breaks and the message names alert_button_positive. Lookups run in field
        // order and stop at the first miss.
        missingId: {
            id = R.id.alert_button_negative;
            AlohaButton alertButtonNegative = rootView.findViewById(id);
            if (alertButtonNegative == null) {
                break missingId;
            }
            id = R.id.alert_button_positive;
            AlohaButton alertButtonPositive = rootView.findViewById(id);
            if (alertButtonPositive == null) {
                break missingId;
            }
            id = R.id.alert_description;
            AlohaTextView alertDescription = rootView.findViewById(id);
            if (alertDescription == null) {
                break missingId;
            }
            id = R.id.alert_illust_view;
            AlohaIllustrationView alertIllustView = rootView.findViewById(id);
            if (alertIllustView == null) {
                break missingId;
            }
            id = R.id.alert_title;
            AlohaTextView alertTitle = rootView.findViewById(id);
            if (alertTitle == null) {
                break missingId;
            }
            return new CohostPermissionDeniedSmallIconDialogViewBinding(rootView,
                    alertButtonNegative, alertButtonPositive, alertDescription, alertIllustView,
                    alertTitle);
        }
        // getResourceName turns the numeric id into its resource name so the exception message
        // says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
