/*
 * Holds the root view of the ticket partner button layout, which has no views bound by id. inflate
 * builds the layout and optionally adds it to parent, and bind wraps it.
 */
package com.telvazo.live.legacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvazo.live.legacy.R;

/** Typed views of the ticket_partner_button layout. */
public final class TicketPartnerButtonBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private TicketPartnerButtonBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TicketPartnerButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ticket_partner_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TicketPartnerButtonBinding bind(@NonNull View rootView) {
        // Performs no lookups, so this cannot fail, and any view is accepted as the root.
        return new TicketPartnerButtonBinding(rootView);
    }
}
