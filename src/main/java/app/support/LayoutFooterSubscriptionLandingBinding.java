/*
 * Gives typed access to a subscription-landing footer with a call-to-action container and three
 * labels: CTA, description and title. bind looks each one up in order and builds the binding only
 * if all four exist. Otherwise it throws a NullPointerException naming the first missing ID.
 */
package app.support;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telvazo.android.R;

/** Typed views of the layout_footer_subscription_landing layout. */
public final class LayoutFooterSubscriptionLandingBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View ctaContainer;

    @NonNull
    public final TextView ctaLabel;

    @NonNull
    public final TextView descriptionLabel;

    @NonNull
    public final TextView titleLabel;

    private LayoutFooterSubscriptionLandingBinding(@NonNull View rootView,
            @NonNull View ctaContainer, @NonNull TextView ctaLabel,
            @NonNull TextView descriptionLabel, @NonNull TextView titleLabel) {
        this.rootView = rootView;
        this.ctaContainer = ctaContainer;
        this.ctaLabel = ctaLabel;
        this.descriptionLabel = descriptionLabel;
        this.titleLabel = titleLabel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFooterSubscriptionLandingBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so a break leaves it pointing at the view that was
        // not found.
        missingId: {
            id = R.id.cta_container;
            // ctaContainer is typed as a plain View, so any view class with this ID is accepted.
            View ctaContainer = rootView.findViewById(id);
            if (ctaContainer == null) {
                break missingId;
            }
            id = R.id.cta_label;
            TextView ctaLabel = rootView.findViewById(id);
            if (ctaLabel == null) {
                break missingId;
            }
            id = R.id.description_label;
            TextView descriptionLabel = rootView.findViewById(id);
            if (descriptionLabel == null) {
                break missingId;
            }
            id = R.id.title_label;
            TextView titleLabel = rootView.findViewById(id);
            if (titleLabel == null) {
                break missingId;
            }
            return new LayoutFooterSubscriptionLandingBinding(rootView, ctaContainer, ctaLabel,
                    descriptionLabel, titleLabel);
        }
        // The message joins a fixed prefix with the resource name, so for example a missing
        // cta_label is reported by its full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
