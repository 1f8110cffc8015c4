/*
 * Binds the generic ConfigBase to this type itself and to Bitmap values, adding no members.
 */
package app.support;

import android.graphics.Bitmap;

public final class BitmapHolder extends ConfigBase<BitmapHolder, Bitmap> {
}
