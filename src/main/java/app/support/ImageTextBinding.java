package app.support;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the performer chip's image, its overlay and name views as final fields, set once in the
 * constructor.
 */
public abstract class ImageTextBinding extends ViewDataBinding {
    public final ImageView performerImage;
    public final View iconOverlay;
    public final AppCompatTextView performerNameText;

    public ImageTextBinding(Object obj, View view, ImageView imageView, View view2, AppCompatTextView appCompatTextView) {
        super(obj, view, 0);
        this.performerImage = imageView;
        this.iconOverlay = view2;
        this.performerNameText = appCompatTextView;
    }
}
