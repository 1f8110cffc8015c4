/*
 * Binds the full-screen spinner layout, a FrameLayout root holding a Lottie animation view and
 * another FrameLayout, to typed fields. The inflate overloads create the layout with its own root
 * and attach it to a parent only on request. bind finds the two children by ID before casting the
 * root to FrameLayout.
 */
package com.obvaria.asphalt.aloha.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.obvaria.asphalt.aloha.R;

public final class AsphaltAlohaFullScreenSpinnerBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LottieAnimationView lavFullScreenSpinner;

    @NonNull
    public final FrameLayout vLoaderCard;

    private AsphaltAlohaFullScreenSpinnerBinding(@NonNull FrameLayout rootView,
            @NonNull LottieAnimationView lavFullScreenSpinner,
            @NonNull FrameLayout vLoaderCard) {
        this.rootView = rootView;
        this.lavFullScreenSpinner = lavFullScreenSpinner;
        this.vLoaderCard = vLoaderCard;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AsphaltAlohaFullScreenSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: no parent supplies layout params and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AsphaltAlohaFullScreenSpinnerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that bind gets the layout's own root; when attachToParent is
        // true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.asphalt_aloha_full_screen_spinner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AsphaltAlohaFullScreenSpinnerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.lav_full_screen_spinner;
            LottieAnimationView lavFullScreenSpinner = rootView.findViewById(id);
            if (lavFullScreenSpinner == null) {
                break missingId;
            }

            id = R.id.v_loader_card;
            FrameLayout vLoaderCard = rootView.findViewById(id);
            if (vLoaderCard == null) {
                break missingId;
            }

            // The root is cast only after both lookups succeed; a root that is not a FrameLayout
            // throws ClassCastException here.
            return new AsphaltAlohaFullScreenSpinnerBinding((FrameLayout) rootView,
                    lavFullScreenSpinner, vLoaderCard);
        }
        // Names the first ID whose lookup failed, for example v_loader_card when only the
        // animation view was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
