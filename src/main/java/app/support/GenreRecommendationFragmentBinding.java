/*
 * Holds the views of the genre recommendation fragment's layout as typed fields: an error card, a
 * message, an OK button, a title and a RecyclerView of genre chips, all under a ConstraintLayout
 * root. The class has no inflate or bind method, so whatever creates it must find each view and
 * pass it to the public constructor. getRoot then returns the root that was passed in.
 */
package app.support;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.obvaria.asphalt.aloha.button.AlohaButton;
import com.obvaria.asphalt.aloha.text.AlohaTextView;
import com.telvazo.android.R;

/** Typed views of the genre_recommendation_fragment layout. */
public final class GenreRecommendationFragmentBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot, which declares ConstraintLayout as its return type
     * rather than View.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialCardView errorAlertContainer;

    @NonNull
    public final AlohaTextView forYouMessage;

    @NonNull
    public final AlohaButton forYouOkButton;

    @NonNull
    public final AppCompatTextView forYouTitle;

    @NonNull
    public final RecyclerView genreChipsLayout;

    public GenreRecommendationFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialCardView errorAlertContainer, @NonNull AlohaTextView forYouMessage,
            @NonNull AlohaButton forYouOkButton, @NonNull AppCompatTextView forYouTitle,
            @NonNull RecyclerView genreChipsLayout) {
        this.rootView = rootView;
        this.errorAlertContainer = errorAlertContainer;
        this.forYouMessage = forYouMessage;
        this.forYouOkButton = forYouOkButton;
        this.forYouTitle = forYouTitle;
        this.genreChipsLayout = genreChipsLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
