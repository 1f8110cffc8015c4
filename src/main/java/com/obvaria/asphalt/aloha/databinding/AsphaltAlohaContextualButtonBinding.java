/*
 * Binds the contextual-button layout's eight views to typed fields: a spinner, an icon, two
 * LinearLayouts, a RelativeLayout, two AlohaTextViews and a TextSwitcher. inflate places the
 * layout inside a caller's parent and hands that parent to bind. bind looks the views up by ID in
 * a fixed order and stops at the first one that is absent, throwing with its resource name. The
 * binding holds only view references and keeps no other state.
 */
package com.obvaria.asphalt.aloha.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;

import com.obvaria.asphalt.aloha.R;
import com.obvaria.asphalt.aloha.indicator.AlohaSpinner;
import com.obvaria.asphalt.aloha.text.AlohaTextView;

public final class AsphaltAlohaContextualButtonBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final AlohaSpinner asLoadingBar;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final LinearLayout llDetails;

    @NonNull
    public final LinearLayout llTextContainer;

    /**
     * Reached by ID like the other fields; getRoot returns the view given to bind, not this
     * layout.
     */
    @NonNull
    public final RelativeLayout rlContextualButtonRoot;

    @NonNull
    public final AlohaTextView tvInfo;

    @NonNull
    public final TextSwitcher tvSubtitleSwitcher;

    @NonNull
    public final AlohaTextView tvTitle;

    private AsphaltAlohaContextualButtonBinding(@NonNull View rootView,
            @NonNull AlohaSpinner asLoadingBar,
            @NonNull ImageView ivIcon,
            @NonNull LinearLayout llDetails,
            @NonNull LinearLayout llTextContainer,
            @NonNull RelativeLayout rlContextualButtonRoot,
            @NonNull AlohaTextView tvInfo,
            @NonNull TextSwitcher tvSubtitleSwitcher,
            @NonNull AlohaTextView tvTitle) {
        this.rootView = rootView;
        this.asLoadingBar = asLoadingBar;
        this.ivIcon = ivIcon;
        this.llDetails = llDetails;
        this.llTextContainer = llTextContainer;
        this.rlContextualButtonRoot = rlContextualButtonRoot;
        this.tvInfo = tvInfo;
        this.tvSubtitleSwitcher = tvSubtitleSwitcher;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AsphaltAlohaContextualButtonBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent fails fast with the message "parent", before the inflater runs.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaching to parent is what lets bind search from parent, so the binding's root is the
        // caller's own ViewGroup.
        inflater.inflate(R.layout.asphalt_aloha_contextual_button, parent);
        return bind(parent);
    }

    @NonNull
    public static AsphaltAlohaContextualButtonBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in alphabetical ID order, and each break leaves id at the view not found. If
        // iv_icon and tv_title were both absent, only iv_icon is reported, because the search
        // stops there.
        missingId: {
            id = R.id.as_loading_bar;
            AlohaSpinner asLoadingBar = rootView.findViewById(id);
            if (asLoadingBar == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.ll_details;
            LinearLayout llDetails = rootView.findViewById(id);
            if (llDetails == null) {
                break missingId;
            }

            id = R.id.ll_text_container;
            LinearLayout llTextContainer = rootView.findViewById(id);
            if (llTextContainer == null) {
                break missingId;
            }

            id = R.id.rl_contextual_button_root;
            RelativeLayout rlContextualButtonRoot = rootView.findViewById(id);
            if (rlContextualButtonRoot == null) {
                break missingId;
            }

            id = R.id.tv_info;
            AlohaTextView tvInfo = rootView.findViewById(id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.tv_subtitle_switcher;
            // findViewById casts to the declared type, so a view with this ID that is not a
            // TextSwitcher raises ClassCastException on assignment rather than the missing-view
            // error.
            TextSwitcher tvSubtitleSwitcher = rootView.findViewById(id);
            if (tvSubtitleSwitcher == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AlohaTextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new AsphaltAlohaContextualButtonBinding(rootView, asLoadingBar, ivIcon, llDetails,
                    llTextContainer, rlContextualButtonRoot, tvInfo, tvSubtitleSwitcher, tvTitle);
        }
        // Builds the message from the resource name of the first absent ID, then throws
        // NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
