/*
 * Immutable Lottie content model that carries a name, a point source for position, an animated
 * rotation value, and hidden and reversed flags. toContent creates an EllipseContent from the
 * drawable, the layer and this model, so each call yields a new instance.
 */
package app.support;

import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;

public final class RepeaterContent implements ContentModel {
    public final AnimatedValue rotation;
    public final boolean hidden;
    public final String name;
    public final ItemSource<PointF, PointF> position;
    public final boolean reversed;

    public RepeaterContent(String name, ItemSource<PointF, PointF> position, AnimatedValue rotation, boolean hidden, boolean reversed) {
        this.name = name;
        this.position = position;
        this.rotation = rotation;
        this.hidden = hidden;
        this.reversed = reversed;
    }

    @Override
    public final Content toContent(LottieDrawable lottieDrawable, BaseLayer layer) {
        return new EllipseContent(lottieDrawable, layer, this);
    }
}
