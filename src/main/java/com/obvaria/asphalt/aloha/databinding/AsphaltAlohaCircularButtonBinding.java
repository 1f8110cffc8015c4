/*
 * Ties the circular-button layout's spinner, button and shadow layout to typed fields after
 * inflating that layout straight into a caller's parent. inflate adds the views to the parent and
 * passes the parent to bind. bind finds each view by ID beneath it, builds the binding only when
 * all three exist, and otherwise throws naming the first ID it could not find.
 */
package com.obvaria.asphalt.aloha.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.obvaria.asphalt.aloha.R;
import com.obvaria.asphalt.aloha.indicator.AlohaSpinner;
import com.obvaria.asphalt.aloha.shadow.AlohaShadowLayout;

public final class AsphaltAlohaCircularButtonBinding implements ViewBinding {

    /**
     * After inflate this holds the caller's parent, so getRoot returns that parent.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final AlohaSpinner asLoadingIcon;

    @NonNull
    public final AppCompatButton circularBtn;

    @NonNull
    public final AlohaShadowLayout shadowLayout;

    private AsphaltAlohaCircularButtonBinding(@NonNull View rootView,
            @NonNull AlohaSpinner asLoadingIcon,
            @NonNull AppCompatButton circularBtn,
            @NonNull AlohaShadowLayout shadowLayout) {
        this.rootView = rootView;
        this.asLoadingIcon = asLoadingIcon;
        this.circularBtn = circularBtn;
        this.shadowLayout = shadowLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AsphaltAlohaCircularButtonBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Keeps the @NonNull contract at run time: a null parent fails here with the message
        // "parent", before any inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument call attaches the inflated views to parent, which is why bind searches
        // from parent instead of from the inflate result.
        inflater.inflate(R.layout.asphalt_aloha_circular_button, parent);
        return bind(parent);
    }

    @NonNull
    public static AsphaltAlohaCircularButtonBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it still holds the ID that came back
        // null; with the spinner and button present but no shadow_layout, id is
        // R.id.shadow_layout.
        missingId: {
            id = R.id.as_loading_icon;
            AlohaSpinner asLoadingIcon = rootView.findViewById(id);
            if (asLoadingIcon == null) {
                break missingId;
            }

            id = R.id.circular_btn;
            AppCompatButton circularBtn = rootView.findViewById(id);
            if (circularBtn == null) {
                break missingId;
            }

            id = R.id.shadow_layout;
            AlohaShadowLayout shadowLayout = rootView.findViewById(id);
            if (shadowLayout == null) {
                break missingId;
            }

            return new AsphaltAlohaCircularButtonBinding(rootView, asLoadingIcon, circularBtn,
                    shadowLayout);
        }
        // getResourceName turns the numeric ID into its package:type/name text, so the message
        // ends in id/shadow_layout for that case.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
