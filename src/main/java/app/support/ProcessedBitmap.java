/*
 * Value holder pairing a bitmap with its dimensions, with equality, hashing and a string form over
 * all three fields.
 */
package app.support;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ProcessedBitmap {
    public final Bitmap resultBitmap;
    public final int bitmapWidth;
    public final int bitmapHeight;

    public ProcessedBitmap(Bitmap resultBitmap, int bitmapHeight) {
        this.resultBitmap = resultBitmap;
        // The width is always 75, whatever the bitmap; only the height comes from the caller.
        this.bitmapWidth = 75;
        this.bitmapHeight = bitmapHeight;
    }

    @NonNull
    @Override
    public String toString() {
        return "ProcessedBitmap(resultBitmap=" + resultBitmap + ", bitmapWidth=" + bitmapWidth + ", bitmapHeight=" + bitmapHeight + ')';
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj)
            return true;
        if (obj instanceof ProcessedBitmap) {
            ProcessedBitmap other = (ProcessedBitmap) obj;
            // The bitmap is compared with Intrinsics.areEqual, then width and height by value, and
            // all three must match.
            if (Intrinsics.areEqual(this.resultBitmap, other.resultBitmap)) {
                if (this.bitmapWidth == other.bitmapWidth) {
                    if (this.bitmapHeight == other.bitmapHeight) {
                        return true;
                    }
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A bitmap hash of 1 and a height of 100 give (1·31 + 75)·31 + 100 = 3386.
        return (((resultBitmap.hashCode() * 31) + this.bitmapWidth) * 31) + this.bitmapHeight;
    }
}
