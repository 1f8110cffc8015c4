package app.support;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** The image binding adapter of the event detail layouts: loads the image url into the view. */
public final class ImageBindingUtil {
    private ImageBindingUtil() {
    }

    public static void loadImage(String url, ImageView view) {
        Glide.with(view).load(url).into(view);
    }
}
