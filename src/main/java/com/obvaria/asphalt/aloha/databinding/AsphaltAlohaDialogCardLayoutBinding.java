/*
 * Binds the dialog card layout, whose root is a CardRootViewGroup, to fields for its backdrop
 * card, content container, content container root, shadow and dismiss button. The inflate
 * overloads create the layout with its own root, add it to a parent only on request, and pass that
 * root to bind. bind finds each child by ID and casts the root itself to CardRootViewGroup. If a
 * child is not found, it throws naming the first missing ID.
 */
package com.obvaria.asphalt.aloha.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvaria.asphalt.aloha.R;
import com.obvaria.asphalt.aloha.button.AlohaCircularButton;
import com.obvaria.asphalt.aloha.card.AlohaBackdropCard;
import com.obvaria.asphalt.aloha.card.internal.CardContentContainer;
import com.obvaria.asphalt.aloha.card.internal.CardRootViewGroup;
import com.obvaria.asphalt.aloha.shadow.AlohaShadowLayout;

public final class AsphaltAlohaDialogCardLayoutBinding implements ViewBinding {

    @NonNull
    private final CardRootViewGroup rootView;

    @NonNull
    public final AlohaBackdropCard backdrop;

    @NonNull
    public final CardContentContainer cardContentContainer;

    @NonNull
    public final LinearLayout cardContentContainerRoot;

    /**
     * Refers to the same object as rootView; it is exposed as a public field, while rootView is
     * reached through getRoot.
     */
    @NonNull
    public final CardRootViewGroup cardRoot;

    @NonNull
    public final AlohaShadowLayout cardShadow;

    @NonNull
    public final AlohaCircularButton dialogCardDismiss;

    private AsphaltAlohaDialogCardLayoutBinding(@NonNull CardRootViewGroup rootView,
            @NonNull AlohaBackdropCard backdrop,
            @NonNull CardContentContainer cardContentContainer,
            @NonNull LinearLayout cardContentContainerRoot,
            @NonNull CardRootViewGroup cardRoot,
            @NonNull AlohaShadowLayout cardShadow,
            @NonNull AlohaCircularButton dialogCardDismiss) {
        this.rootView = rootView;
        this.backdrop = backdrop;
        this.cardContentContainer = cardContentContainer;
        this.cardContentContainerRoot = cardContentContainerRoot;
        this.cardRoot = cardRoot;
        this.cardShadow = cardShadow;
        this.dialogCardDismiss = dialogCardDismiss;
    }

    @Override
    @NonNull
    public CardRootViewGroup getRoot() {
        return rootView;
    }

    @NonNull
    public static AsphaltAlohaDialogCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating without a parent gives the root no parent-derived layout params and leaves it
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AsphaltAlohaDialogCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so parent only supplies layout params; attaching is done
        // separately below so that bind receives the inflated root, not the parent.
        View root = inflater.inflate(R.layout.asphalt_aloha_dialog_card_layout, parent, false);
        // attachToParent true requires a non-null parent, since parent.addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AsphaltAlohaDialogCardLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.backdrop;
            AlohaBackdropCard backdrop = rootView.findViewById(id);
            if (backdrop == null) {
                break missingId;
            }

            id = R.id.card_content_container;
            CardContentContainer cardContentContainer = rootView.findViewById(id);
            if (cardContentContainer == null) {
                break missingId;
            }

            id = R.id.card_content_container_root;
            LinearLayout cardContentContainerRoot = rootView.findViewById(id);
            if (cardContentContainerRoot == null) {
                break missingId;
            }

            // No lookup here, because the root itself is the card root. The cast runs after three
            // children were found, so a root of another type throws ClassCastException at this
            // point instead of the missing-view error.
            CardRootViewGroup cardRoot = (CardRootViewGroup) rootView;

            id = R.id.card_shadow;
            AlohaShadowLayout cardShadow = rootView.findViewById(id);
            if (cardShadow == null) {
                break missingId;
            }

            id = R.id.dialog_card_dismiss;
            AlohaCircularButton dialogCardDismiss = rootView.findViewById(id);
            if (dialogCardDismiss == null) {
                break missingId;
            }

            return new AsphaltAlohaDialogCardLayoutBinding((CardRootViewGroup) rootView, backdrop,
                    cardContentContainer, cardContentContainerRoot, cardRoot, cardShadow,
                    dialogCardDismiss);
        }
        // id still holds the last ID tried, for example R.id.card_shadow when that child is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
