/*
 * Binds the empty-state layout's two parallel groups of views, primary and secondary, to typed
 * fields. Each group is an AlohaIllustrationView, a LinearLayout and three AlohaTextViews. inflate
 * adds the layout to a caller's parent and calls bind on that parent. bind looks up all ten views
 * by ID, primary group first, and creates the binding only if every one is present. The first
 * absent ID ends the search and is reported by resource name in a NullPointerException.
 */
package com.obvaria.asphalt.aloha.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.obvaria.asphalt.aloha.R;
import com.obvaria.asphalt.aloha.illustration.AlohaIllustrationView;
import com.obvaria.asphalt.aloha.text.AlohaTextView;

public final class AsphaltAlohaEmptyStateBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    /**
     * Each primary field has a secondary field of the same type and name suffix, such as
     * primaryTvTitle and secondaryTvTitle.
     */
    @NonNull
    public final AlohaIllustrationView primaryImage;

    @NonNull
    public final LinearLayout primaryParentView;

    @NonNull
    public final AlohaTextView primaryTvDescription;

    @NonNull
    public final AlohaTextView primaryTvLink;

    @NonNull
    public final AlohaTextView primaryTvTitle;

    @NonNull
    public final AlohaIllustrationView secondaryImage;

    @NonNull
    public final LinearLayout secondaryParentView;

    @NonNull
    public final AlohaTextView secondaryTvDescription;

    @NonNull
    public final AlohaTextView secondaryTvLink;

    @NonNull
    public final AlohaTextView secondaryTvTitle;

    /**
     * Six of the ten parameters are AlohaTextView, so a swapped argument in the call from bind
     * would still compile; bind passes them in the same order as declared here.
     */
    private AsphaltAlohaEmptyStateBinding(@NonNull View rootView,
            @NonNull AlohaIllustrationView primaryImage,
            @NonNull LinearLayout primaryParentView,
            @NonNull AlohaTextView primaryTvDescription,
            @NonNull AlohaTextView primaryTvLink,
            @NonNull AlohaTextView primaryTvTitle,
            @NonNull AlohaIllustrationView secondaryImage,
            @NonNull LinearLayout secondaryParentView,
            @NonNull AlohaTextView secondaryTvDescription,
            @NonNull AlohaTextView secondaryTvLink,
            @NonNull AlohaTextView secondaryTvTitle) {
        this.rootView = rootView;
        this.primaryImage = primaryImage;
        this.primaryParentView = primaryParentView;
        this.primaryTvDescription = primaryTvDescription;
        this.primaryTvLink = primaryTvLink;
        this.primaryTvTitle = primaryTvTitle;
        this.secondaryImage = secondaryImage;
        this.secondaryParentView = secondaryParentView;
        this.secondaryTvDescription = secondaryTvDescription;
        this.secondaryTvLink = secondaryTvLink;
        this.secondaryTvTitle = secondaryTvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AsphaltAlohaEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent stops here with the message "parent", before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The inflated views go into parent, so bind searches from parent and the binding's root
        // is the caller's ViewGroup.
        inflater.inflate(R.layout.asphalt_aloha_empty_state, parent);
        return bind(parent);
    }

    @NonNull
    public static AsphaltAlohaEmptyStateBinding bind(@NonNull View rootView) {
        int id;
        // Checks run in this order: primary_image, primary_parent_view, the three primary text
        // views, then the same five for secondary. If both primary_tv_link and secondary_image
        // were absent, the break at primary_tv_link ends the search and only that ID is reported.
        missingId: {
            id = R.id.primary_image;
            AlohaIllustrationView primaryImage = rootView.findViewById(id);
            if (primaryImage == null) {
                break missingId;
            }

            id = R.id.primary_parent_view;
            // A view with this ID of a class other than LinearLayout fails with ClassCastException
            // on assignment, not with the missing-view message.
            LinearLayout primaryParentView = rootView.findViewById(id);
            if (primaryParentView == null) {
                break missingId;
            }

            id = R.id.primary_tv_description;
            AlohaTextView primaryTvDescription = rootView.findViewById(id);
            if (primaryTvDescription == null) {
                break missingId;
            }

            id = R.id.primary_tv_link;
            AlohaTextView primaryTvLink = rootView.findViewById(id);
            if (primaryTvLink == null) {
                break missingId;
            }

            id = R.id.primary_tv_title;
            AlohaTextView primaryTvTitle = rootView.findViewById(id);
            if (primaryTvTitle == null) {
                break missingId;
            }

            // Secondary lookups run only once all five primary views were found.
            id = R.id.secondary_image;
            AlohaIllustrationView secondaryImage = rootView.findViewById(id);
            if (secondaryImage == null) {
                break missingId;
            }

            id = R.id.secondary_parent_view;
            LinearLayout secondaryParentView = rootView.findViewById(id);
            if (secondaryParentView == null) {
                break missingId;
            }

            id = R.id.secondary_tv_description;
            AlohaTextView secondaryTvDescription = rootView.findViewById(id);
            if (secondaryTvDescription == null) {
                break missingId;
            }

            id = R.id.secondary_tv_link;
            AlohaTextView secondaryTvLink = rootView.findViewById(id);
            if (secondaryTvLink == null) {
                break missingId;
            }

            id = R.id.secondary_tv_title;
            AlohaTextView secondaryTvTitle = rootView.findViewById(id);
            if (secondaryTvTitle == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned non-null views.
            return new AsphaltAlohaEmptyStateBinding(rootView, primaryImage, primaryParentView,
                    primaryTvDescription, primaryTvLink, primaryTvTitle, secondaryImage,
                    secondaryParentView, secondaryTvDescription, secondaryTvLink, secondaryTvTitle);
        }
        // id holds the ID whose lookup failed; getResourceName turns it into readable
        // package:id/name text for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
