/*
 * Abstract data-binding base for a card layout, holding direct references to its button, icon,
 * animation, progress bar, poster, expandable text, two text views and container. Subclasses
 * supply the binding logic, and the two non-final fields carry the bound data.
 */
package app.support;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.obvaria.app.util.PosterWithBadgeView;
import com.telvazo.common.views.ReadMoreTextView;

public abstract class CardBinding
extends ViewDataBinding {
    public final Button actionButton;
    public final LottieAnimationView animationView;
    public final FrameLayout container;
    public final ImageView iconView;
    /**
     * Mutable binding variable; unlike the view references it is not final and can be reassigned.
     */
    public AssetItem handler;
    public final PosterWithBadgeView posterView;
    public final ProgressBar progressBar;
    public final ReadMoreTextView readMoreView;
    /**
     * Second mutable binding variable, holding the container item bound to this card.
     */
    public ContainerItem state;
    public final TextView subtitleView;
    public final TextView titleView;

    public CardBinding(Object object, View view, Button button, ImageView imageView, LottieAnimationView lottieAnimationView, ProgressBar progressBar, PosterWithBadgeView posterWithBadgeView, ReadMoreTextView readMoreTextView, TextView textView, TextView textView2, FrameLayout frameLayout) {
        // The third argument is the local field count passed to ViewDataBinding, so no observable
        // fields are tracked by this base.
        super(object, view, 0);
        this.actionButton = button;
        this.iconView = imageView;
        this.animationView = lottieAnimationView;
        this.progressBar = progressBar;
        this.posterView = posterWithBadgeView;
        this.readMoreView = readMoreTextView;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.container = frameLayout;
    }
}
