/*
 * Base for image requests, holding a bitmap loader, a request builder and a GIF mode that starts
 * as ANIMATE; static helpers build a resize cache key and start a view's load animation.
 */
package app.support;

import android.graphics.Bitmap;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.koushikdutta.ion.builder.AnimateGifMode;

public abstract class ImageRequestBase {
    public ImageLoader bitmapLoader;
    public ImageRequestBuilder builder;
    public AnimateGifMode animateGifMode;

    public ImageRequestBase(ImageLoader bitmapLoader) {
        this.animateGifMode = AnimateGifMode.ANIMATE;
        this.bitmapLoader = bitmapLoader;
    }

    public static String buildResizeKey(final ImageRequestBuilder importance, final int targetX, final int targetY, final boolean animateGif) {
        // For uri u and a 100 by 200 target, the text starts as uresize=100,200, and a
        // non-animated request also gets :noAnimate before CacheKeys converts it to the key.
        String importance2 = importance.uri + "resize=" + targetX + "," + targetY;
        if (!animateGif) {
            importance2 = StringJoin.of(importance2, ":noAnimate");
        }
        return CacheKeys.toKeyString(importance2);
    }

    public static void applyAnimation(final ImageView imageView, final Animation animation, final int imageLoadAnimation) {
        Animation animation2 = animation;
        // An explicit animation wins; the resource id is loaded only when no animation is given
        // and the id is not 0.
        if (animation2 == null && imageLoadAnimation != 0) {
            animation2 = AnimationUtils.loadAnimation(imageView.getContext(), imageLoadAnimation);
        }
        // With no animation, the view's animation is cleared rather than left over from an earlier
        // load.
        if (animation2 == null) {
            imageView.setAnimation(null);
        }
        else {
            imageView.startAnimation(animation2);
        }
    }

    static {
        new TaskSource<Bitmap>() {
            {
                this.setResult(new NullPointerException("uri"), null, null);
            }
        };
    }
}
