package app.support;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the icon, divider and title views of one layout as final fields, set once in the
 * constructor.
 */
public abstract class ImageTextBinding extends ViewDataBinding {
    public final ImageView icon;
    public final View divider;
    public final AppCompatTextView titleText;

    public ImageTextBinding(Object obj, View view, ImageView imageView, View view2, AppCompatTextView appCompatTextView) {
        super(obj, view, 0);
        this.icon = imageView;
        this.divider = view2;
        this.titleText = appCompatTextView;
    }
}
