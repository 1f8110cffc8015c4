/*
 * Holds an image asset's pixel size and source string, plus a bitmap that stays null until
 * something assigns it, since the constructor never sets it.
 */
package app.support;

import android.graphics.Bitmap;

public final class LottieImageAsset {
    public Bitmap bitmap;
    public final int height;
    public final String source;
    public final int width;

    public LottieImageAsset(int width, int height, String id, String source) {
        this.width = width;
        this.height = height;
        this.source = source;
    }
}
