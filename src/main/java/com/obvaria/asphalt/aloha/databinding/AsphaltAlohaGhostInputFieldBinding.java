/*
 * Binds the ghost input field layout, whose root is a ConstraintLayout, to fields for its left and
 * right icons, background view and clear image. It also exposes the root a second time as
 * ghostInputFieldRoot. The inflate overloads create the layout with its own root and attach it
 * only when asked. bind resolves the four children by ID and casts the root, throwing with the
 * resource name of the first ID it could not find.
 */
package com.obvaria.asphalt.aloha.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvaria.asphalt.aloha.R;
import com.obvaria.asphalt.aloha.icon.AlohaIconView;

public final class AsphaltAlohaGhostInputFieldBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AlohaIconView ghostInputDrawableLeft;

    @NonNull
    public final AlohaIconView ghostInputDrawableRight;

    /**
     * Typed only as View, so any view class with this ID satisfies the lookup.
     */
    @NonNull
    public final View ghostInputFieldBackground;

    @NonNull
    public final ImageView ghostInputFieldClear;

    /**
     * Same object as rootView, obtained by casting rather than by ID lookup.
     */
    @NonNull
    public final ConstraintLayout ghostInputFieldRoot;

    private AsphaltAlohaGhostInputFieldBinding(@NonNull ConstraintLayout rootView,
            @NonNull AlohaIconView ghostInputDrawableLeft,
            @NonNull AlohaIconView ghostInputDrawableRight,
            @NonNull View ghostInputFieldBackground,
            @NonNull ImageView ghostInputFieldClear,
            @NonNull ConstraintLayout ghostInputFieldRoot) {
        this.rootView = rootView;
        this.ghostInputDrawableLeft = ghostInputDrawableLeft;
        this.ghostInputDrawableRight = ghostInputDrawableRight;
        this.ghostInputFieldBackground = ghostInputFieldBackground;
        this.ghostInputFieldClear = ghostInputFieldClear;
        this.ghostInputFieldRoot = ghostInputFieldRoot;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AsphaltAlohaGhostInputFieldBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the root is created detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AsphaltAlohaGhostInputFieldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout root; attachToParent
        // true then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.asphalt_aloha_ghost_input_field, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AsphaltAlohaGhostInputFieldBinding bind(@NonNull View rootView) {
        int id;
        // The four child lookups run left icon, right icon, background, then clear; the first null
        // breaks out with id still naming it.
        missingId: {
            id = R.id.ghost_input_drawable_left;
            AlohaIconView ghostInputDrawableLeft = rootView.findViewById(id);
            if (ghostInputDrawableLeft == null) {
                break missingId;
            }

            id = R.id.ghost_input_drawable_right;
            AlohaIconView ghostInputDrawableRight = rootView.findViewById(id);
            if (ghostInputDrawableRight == null) {
                break missingId;
            }

            id = R.id.ghost_input_field_background;
            View ghostInputFieldBackground = rootView.findViewById(id);
            if (ghostInputFieldBackground == null) {
                break missingId;
            }

            id = R.id.ghost_input_field_clear;
            ImageView ghostInputFieldClear = rootView.findViewById(id);
            if (ghostInputFieldClear == null) {
                break missingId;
            }

            // There is no ID check for the root. A root that is not a ConstraintLayout throws
            // ClassCastException here, after all four children were found, rather than the
            // missing-view error.
            ConstraintLayout ghostInputFieldRoot = (ConstraintLayout) rootView;

            return new AsphaltAlohaGhostInputFieldBinding((ConstraintLayout) rootView,
                    ghostInputDrawableLeft, ghostInputDrawableRight, ghostInputFieldBackground,
                    ghostInputFieldClear, ghostInputFieldRoot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
