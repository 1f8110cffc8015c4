/*
 * Holds the text, image and font lookup tables together with the asset manager used to load
 * resources, and that manager is available only when the drawable's callback is a View.
 */
package app.support;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;

public final class LottieAnimationDrawable {
    public final ValuePair textDelegate = new ValuePair();
    public final HashMap imageMap = new HashMap();
    public final HashMap fontMap = new HashMap();

    public String fontExtension = ".ttf";

    public final AssetManager assets;

    public LottieAnimationDrawable(Drawable.Callback callback) {
        // Without a host View there is no Context to reach assets from, so a warning is logged
        // once and assets stays null.
        if (!(callback instanceof View)) {
            LottieLogger.addOnce("LottieDrawable must be inside of a view for images to work.");
            assets = null;
            return;
        }
        assets = ((View) callback).getContext().getAssets();
    }

}
