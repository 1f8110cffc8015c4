package app.support;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvazo.android.R;

/** One slide of the subscription slider (layout_item_subscription_slider): the image that SubscriptionSliderAdapter sets. */
public final class SliderViewHolder extends RecyclerView.ViewHolder {
    public final Binding binding;

    public SliderViewHolder(View view) {
        super(view);
        binding = new Binding((ImageView) view.findViewById(R.id.subscription_slide));
    }

    /** The slide's views, as a view binding of the layout names them. */
    public static final class Binding {
        public final ImageView subscriptionSlide;

        Binding(ImageView subscriptionSlide) {
            this.subscriptionSlide = subscriptionSlide;
        }
    }
}
