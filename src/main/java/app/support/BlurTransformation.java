/*
 * Glide bitmap transformation that shrinks a bitmap by an integer factor and then applies a
 * two-pass stack blur. transform draws the source scaled by 1/sampling onto a pooled ARGB_8888
 * bitmap. It blurs every row into the r, g and b arrays, then blurs every column of those arrays
 * back into the pixel buffer and writes the result to the same bitmap. Both passes reuse one
 * circular stack array, and vmin caches clamped neighbour offsets. equals, hashCode and
 * updateDiskCacheKey depend on radius and sampling plus a constant prefix.
 */
package app.support;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * A [BitmapTransformation] for [Bitmap]s that down-samples them and blurs them with a stack blur.
 * @param radius The blur radius.
 * @param sampling The scale step, or `1` for no down-sampling.
 */
public final class BlurTransformation extends BitmapTransformation {

    /**
     * Blur radius in pixels of the down-sampled bitmap; below 1 the transformation only
     * down-samples.
     */
    public final int radius;

    /**
     * Divisor for width and height; it must be at least 1, since transform divides by it.
     */
    public final int sampling;

    /**
     * Constant prefix that goes into both the disk cache key and hashCode.
     */
    public final String cacheKeyPrefix;

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Intrinsics.checkNotNullParameter(pool, "pool");
        Intrinsics.checkNotNullParameter(toTransform, "toTransform");
        // Integer division truncates: a 1001 x 500 source with sampling 2 gives a 500 x 250
        // target.
        int scaledWidth = toTransform.getWidth() / sampling;
        int scaledHeight = toTransform.getHeight() / sampling;
        Bitmap bitmap = pool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(bitmap, "pool.get(scaledWidth, sc\u2026 Bitmap.Config.ARGB_8888)");
        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas makes drawBitmap shrink the source into the smaller target, and
        // FILTER_BITMAP_FLAG smooths the reduction.
        canvas.scale(1 / (float) sampling, 1 / (float) sampling);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0.0F, 0.0F, paint);
        int radius = this.radius;
        // With no blur, the pooled down-sampled bitmap is returned as is.
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        int wm = w - 1;
        int hm = h - 1;
        int wh = w * h;
        // Window length: radius 25 gives 51 taps.
        int div = radius + radius + 1;
        int[] r = new int[wh];
        int[] g = new int[wh];
        int[] b = new int[wh];
        int[] vmin = new int[Math.max(w, h)];
        // divsum is the total triangle weight, (radius + 1) squared; radius 25 gives 26 * 26 =
        // 676.
        int divsum = (div + 1) >> 1;
        divsum *= divsum;
        // Lookup table from weighted sum to average. The largest sum is 255 * divsum, so 256 *
        // divsum entries cover every index; for radius 25, dv[676 * 200] is 200.
        int[] dv = new int[256 * divsum];
        for (int i2 = 0; i2 < 256 * divsum; i2++) {
            dv[i2] = (i2 / divsum);
        }
        // Circular buffer holding the RGB of the div pixels currently in the window, reused by
        // both passes.
        int[][] stack = new int[div][];
        for (int i3 = 0; i3 < div; i3++) {
            stack[i3] = new int[3];
        }
        int r1 = radius + 1;
        int yw = 0;
        int yi = 0;
        // Horizontal pass: blur every row into r, g and b.
        for (int y = 0; y < h; y++) {
            int rsum = 0;
            int gsum = 0;
            int bsum = 0;
            int routsum = 0;
            int goutsum = 0;
            int boutsum = 0;
            int rinsum = 0;
            int ginsum = 0;
            int binsum = 0;
            // Primes the window for one row; offsets left of column 0 repeat the first pixel, and
            // offsets past the end repeat the last one.
            for (int i4 = -radius; i4 <= radius; i4++) {
                int p = pix[yi + Math.min(wm, Math.max(i4, 0))];
                int[] sir = stack[i4 + radius];
                sir[0] = ((p & 16711680) >> 16);
                sir[1] = ((p & 65280) >> 8);
                sir[2] = (p & 255);
                // Triangular weight: the centre counts radius + 1, and each step away counts one
                // less, down to 1 at the edges.
                int rbs = r1 - Math.abs(i4);
                rsum += sir[0] * rbs;
                gsum += sir[1] * rbs;
                bsum += sir[2] * rbs;
                // Pixels right of the centre go into the incoming sums; the centre and the left
                // side go into the outgoing sums.
                if (i4 > 0) {
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                } else {
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                }
            }
            // After priming, the centre of the window sits at stack index radius.
            int stackpointer = radius;
            for (int x = 0; x < w; x++) {
                r[yi] = dv[rsum];
                g[yi] = dv[gsum];
                b[yi] = dv[bsum];
                // Sliding one pixel right lowers every left-half weight by one, so the outgoing
                // sum is subtracted before the oldest slot is reused.
                rsum -= routsum;
                gsum -= goutsum;
                bsum -= boutsum;
                // Oldest entry, radius slots behind the centre; adding div keeps the modulus
                // non-negative.
                int stackstart = ((stackpointer - radius) + div) % div;
                int[] sir = stack[stackstart];
                routsum -= sir[0];
                goutsum -= sir[1];
                boutsum -= sir[2];
                // Right-neighbour columns are the same for every row, so they are filled on the
                // first row only, clamped to the last column.
                if (y == 0) {
                    vmin[x] = Math.min(x + radius + 1, wm);
                }
                int p = pix[yw + vmin[x]];
                sir[0] = ((p & 16711680) >> 16);
                sir[1] = ((p & 65280) >> 8);
                sir[2] = (p & 255);
                rinsum += sir[0];
                ginsum += sir[1];
                binsum += sir[2];
                // Every incoming pixel, the new one included, gains one weight, so the incoming
                // sum is added after the new pixel joins it.
                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;
                stackpointer = (stackpointer + 1) % div;
                sir = stack[stackpointer % div];
                // The pixel that becomes the centre moves from the incoming half to the outgoing
                // half.
                routsum += sir[0];
                goutsum += sir[1];
                boutsum += sir[2];
                rinsum -= sir[0];
                ginsum -= sir[1];
                binsum -= sir[2];
                yi++;
            }
            yw += w;
        }
        // Vertical pass: blur every column of r, g and b back into pix.
        for (int x2 = 0; x2 < w; x2++) {
            int rsum = 0;
            int gsum = 0;
            int bsum = 0;
            int routsum = 0;
            int goutsum = 0;
            int boutsum = 0;
            int rinsum = 0;
            int ginsum = 0;
            int binsum = 0;
            // Starting yp radius rows above the top lets Math.max clamp those rows to row 0.
            int yp = -radius * w;
            for (int i5 = -radius; i5 <= radius; i5++) {
                int index = Math.max(0, yp) + x2;
                int[] sir = stack[i5 + radius];
                sir[0] = r[index];
                sir[1] = g[index];
                sir[2] = b[index];
                int rbs = r1 - Math.abs(i5);
                rsum += r[index] * rbs;
                gsum += g[index] * rbs;
                bsum += b[index] * rbs;
                if (i5 > 0) {
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                } else {
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                }
                // yp stops advancing at the last row, so a window taller than the image repeats
                // the bottom row.
                if (i5 < hm) {
                    yp += w;
                }
            }
            int yi2 = x2;
            int stackpointer = radius;
            for (int y2 = 0; y2 < h; y2++) {
                // Keeps the alpha byte of the down-sampled pixel and replaces only red, green and
                // blue with the blurred values.
                pix[yi2] = (pix[yi2] & -16777216) | (dv[rsum] << 16) | (dv[gsum] << 8) | dv[bsum];
                rsum -= routsum;
                gsum -= goutsum;
                bsum -= boutsum;
                int stackstart = ((stackpointer - radius) + div) % div;
                int[] sir = stack[stackstart];
                routsum -= sir[0];
                goutsum -= sir[1];
                boutsum -= sir[2];
                if (x2 == 0) {
                    // On the first column, vmin is refilled with row offsets (row index times w),
                    // clamped to the last row.
                    vmin[y2] = Math.min(y2 + r1, hm) * w;
                }
                int p = x2 + vmin[y2];
                sir[0] = r[p];
                sir[1] = g[p];
                sir[2] = b[p];
                rinsum += sir[0];
                ginsum += sir[1];
                binsum += sir[2];
                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;
                stackpointer = (stackpointer + 1) % div;
                sir = stack[stackpointer];
                routsum += sir[0];
                goutsum += sir[1];
                boutsum += sir[2];
                rinsum -= sir[0];
                ginsum -= sir[1];
                binsum -= sir[2];
                yi2 += w;
            }
        }
        // Writes the blurred pixels back into the pooled bitmap, which is returned instead of a
        // new one.
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    @Override
    public String toString() {
        return "BlurTransformation(radius=" + radius + ", sampling=" + sampling + ')';
    }

    /**
     * Bit 1 of {@code defaults} selects radius 25 (else 0), bit 2 selects sampling 1 (else {@code sampling}).
     */
    public BlurTransformation(int sampling, int defaults) {
        // The flags pick defaults: the no-argument constructor passes 0 and 3, giving radius 25
        // and sampling 1, so the 0 never becomes a divisor.
        this.radius = (defaults & 1) != 0 ? 25 : 0;
        this.sampling = (defaults & 2) != 0 ? 1 : sampling;
        this.cacheKeyPrefix = "com.telvazo.live.legacy.utils.image.BlurTransformation";
    }

    public BlurTransformation() {
        this(0, 3);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        Intrinsics.checkNotNullParameter(messageDigest, "messageDigest");
        // Radius and sampling are appended as decimal text; radius 25 and sampling 1 add "251"
        // after the prefix.
        String key = cacheKeyPrefix + radius + sampling;
        Charset charset = CHARSET;
        Intrinsics.checkNotNullExpressionValue(charset, "CHARSET");
        byte[] bytes = key.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        messageDigest.update(bytes);
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof BlurTransformation) {
            BlurTransformation blurTransformation = (BlurTransformation) other;
            // Only radius and sampling are compared, since the prefix is the same constant for
            // every instance.
            if (blurTransformation.radius == radius && blurTransformation.sampling == sampling) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Because the prefix is constant, equal instances also get the same hash.
        return cacheKeyPrefix.hashCode() + (radius * 1000) + (sampling * 10);
    }
}
