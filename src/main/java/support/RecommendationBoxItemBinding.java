/*
 * Holds typed references to the views of one recommendation box item, from its card down to the
 * performer's name and the title text. The public constructor only stores the views it is given,
 * so whoever builds the binding must find them first. Nothing here looks up or null-checks a view,
 * and getRoot returns the ConstraintLayout root.
 */
package support;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.aloha.text.AlohaTextView;
import com.telvazo.live.legacy.R;

/** Typed views of the item_live_recommendation_box layout. */
public final class RecommendationBoxItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cvRecommendation;

    @NonNull
    public final AlohaTextView liveIndicatorLabel;

    @NonNull
    public final LinearLayout llProfilePerformer;

    @NonNull
    public final ImageView recommendationImage;

    /**
     * A ConstraintLayout of its own inside the item, separate from rootView, which is also a
     * ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout recommendationImageContainer;

    @NonNull
    public final AppCompatImageView recommendationPerformerImage;

    @NonNull
    public final AppCompatTextView recommendationPerformerName;

    @NonNull
    public final AppCompatTextView recommendationTitle;

    /**
     * The parameters follow the order of the fields. Several share a type, such as the two
     * AppCompatTextViews, so swapping the performer name and the title still compiles but binds
     * the wrong views.
     */
    public RecommendationBoxItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView cvRecommendation, @NonNull AlohaTextView liveIndicatorLabel,
            @NonNull LinearLayout llProfilePerformer, @NonNull ImageView recommendationImage,
            @NonNull ConstraintLayout recommendationImageContainer,
            @NonNull AppCompatImageView recommendationPerformerImage,
            @NonNull AppCompatTextView recommendationPerformerName,
            @NonNull AppCompatTextView recommendationTitle) {
        this.rootView = rootView;
        this.cvRecommendation = cvRecommendation;
        this.liveIndicatorLabel = liveIndicatorLabel;
        this.llProfilePerformer = llProfilePerformer;
        this.recommendationImage = recommendationImage;
        this.recommendationImageContainer = recommendationImageContainer;
        this.recommendationPerformerImage = recommendationPerformerImage;
        this.recommendationPerformerName = recommendationPerformerName;
        this.recommendationTitle = recommendationTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
