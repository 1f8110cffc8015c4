/*
 * Image target that shows a loaded resource by casting it to a Drawable and setting it on the
 * wrapped ImageView.
 */
package app.support;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViewTarget extends AnimatingImageTarget {
    public ImageViewTarget(ImageView imageView) {
        super(imageView);
    }

    @Override
    public final void setResource(Object o) {
        ((ImageView)super.view).setImageDrawable((Drawable)o);
    }
}
