/*
 * Immutable Lottie shape-fill description: a name, a fill toggle, a Path fill rule, an animatable
 * color and opacity, and a hidden flag. toContent turns it into a FillContent for a given drawable
 * and layer, passing this model along.
 */
package app.support;

import android.graphics.Path;

import com.airbnb.lottie.LottieDrawable;

public final class ShapeFill implements ContentModel {
   public final String name;
   public final boolean fillEnabled;
   public final Path.FillType fillType;
   public final AnimatableColorValue color;
   public final AnimatableIntegerValue opacity;
   public final boolean hidden;

   public ShapeFill(String name, boolean fillEnabled, Path.FillType fillType, AnimatableColorValue color, AnimatableIntegerValue opacity, boolean hidden) {
      this.name = name;
      this.fillEnabled = fillEnabled;
      this.fillType = fillType;
      this.color = color;
      this.opacity = opacity;
      this.hidden = hidden;
   }

   @Override
   public final String toString() {
      // Of all the fields, only fillEnabled is appended to the text.
      StringBuilder builder = AppUtils2.startStringBuilder("ShapeFill{color=, fillEnabled=");
      return NetworkUtils2.appendAndClose(builder, this.fillEnabled, '}');
   }

   @Override
   public final Content toContent(LottieDrawable drawable, com.airbnb.lottie.model.layer.a_2 layer) {
      // Each call builds a new FillContent; nothing is cached on the model.
      return new FillContent(drawable, layer, this);
   }
}
