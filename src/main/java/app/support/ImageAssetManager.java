/*
 * Holds the Lottie image assets for a drawable, along with a normalised base folder path and the
 * host view's context; bitmaps are swapped in place through updateBitmap under a class-wide lock.
 */
package app.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.HashMap;
import java.util.Map;

@Instrumented
public final class ImageAssetManager {
    public static final Object lock = new Object();
    public final String basePath;
    public final Context context;
    public final Map<String, LottieImageAsset> images;

    public ImageAssetManager(Drawable.Callback callback, String imagesFolder, AssetDelegate delegate, Map<String, LottieImageAsset> imageAssets) {
        // Appends a slash so file names can be joined on directly: "images" becomes "images/",
        // while "images/", an empty string and null are kept as given.
        if (!TextUtils.isEmpty(imagesFolder) && imagesFolder.charAt(imagesFolder.length() - 1) != '/') {
            this.basePath = imagesFolder + "/";
        } else {
            this.basePath = imagesFolder;
        }
        // Without a host view there is no context, so the supplied assets are replaced by an empty
        // map.
        if (!(callback instanceof View)) {
            LottieLogger.addOnce("LottieDrawable must be inside of a view for images to work.");
            this.images = new HashMap();
            this.context = null;
            return;
        }
        this.context = ((View) callback).getContext();
        this.images = imageAssets;
    }

    public final void updateBitmap(String id, Bitmap bitmap) {
        // The lock is static, so updates from every instance are serialised; id must be a key in
        // images, or get returns null and the assignment throws.
        synchronized (lock) {
            this.images.get(id).bitmap = bitmap;
        }
    }
}
