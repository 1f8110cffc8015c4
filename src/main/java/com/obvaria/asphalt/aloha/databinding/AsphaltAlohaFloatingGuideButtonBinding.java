/*
 * Binds the floating guide button layout's shadow-layout container, inner LinearLayout, image and
 * text to typed fields. inflate puts the layout into a caller's parent and binds from that parent.
 * bind builds the binding only when all four IDs resolve, and otherwise throws naming the first
 * absent one.
 */
package com.obvaria.asphalt.aloha.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.obvaria.asphalt.aloha.R;
import com.obvaria.asphalt.aloha.shadow.AlohaShadowLayout;
import com.obvaria.asphalt.aloha.text.AlohaTextView;

public final class AsphaltAlohaFloatingGuideButtonBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    /**
     * Found by ID below the root; it is not the view getRoot returns, which is the parent passed
     * to inflate or bind.
     */
    @NonNull
    public final AlohaShadowLayout cvFloatingGuideRoot;

    @NonNull
    public final LinearLayout fgLayout;

    @NonNull
    public final ImageView ivFloatingGuide;

    @NonNull
    public final AlohaTextView tvFloatingGuide;

    private AsphaltAlohaFloatingGuideButtonBinding(@NonNull View rootView,
            @NonNull AlohaShadowLayout cvFloatingGuideRoot,
            @NonNull LinearLayout fgLayout,
            @NonNull ImageView ivFloatingGuide,
            @NonNull AlohaTextView tvFloatingGuide) {
        this.rootView = rootView;
        this.cvFloatingGuideRoot = cvFloatingGuideRoot;
        this.fgLayout = fgLayout;
        this.ivFloatingGuide = ivFloatingGuide;
        this.tvFloatingGuide = tvFloatingGuide;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AsphaltAlohaFloatingGuideButtonBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent fails fast with the message "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Inflating with parent attaches the views to it, which is why the next call binds parent
        // rather than the inflate result.
        inflater.inflate(R.layout.asphalt_aloha_floating_guide_button, parent);
        return bind(parent);
    }

    @NonNull
    public static AsphaltAlohaFloatingGuideButtonBinding bind(@NonNull View rootView) {
        int id;
        // Each ID is stored in id before its lookup. With cv_floating_guide_root and fg_layout
        // present but no iv_floating_guide, the break leaves id at R.id.iv_floating_guide, and
        // tv_floating_guide is never looked up.
        missingId: {
            id = R.id.cv_floating_guide_root;
            AlohaShadowLayout cvFloatingGuideRoot = rootView.findViewById(id);
            if (cvFloatingGuideRoot == null) {
                break missingId;
            }

            id = R.id.fg_layout;
            LinearLayout fgLayout = rootView.findViewById(id);
            if (fgLayout == null) {
                break missingId;
            }

            id = R.id.iv_floating_guide;
            ImageView ivFloatingGuide = rootView.findViewById(id);
            if (ivFloatingGuide == null) {
                break missingId;
            }

            id = R.id.tv_floating_guide;
            AlohaTextView tvFloatingGuide = rootView.findViewById(id);
            if (tvFloatingGuide == null) {
                break missingId;
            }

            return new AsphaltAlohaFloatingGuideButtonBinding(rootView, cvFloatingGuideRoot, fgLayout,
                    ivFloatingGuide, tvFloatingGuide);
        }
        // Converts the failing ID to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
