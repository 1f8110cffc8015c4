package app.support;

import android.graphics.Color;

public final class ColorContrastUtils {
    /**
     * Per-thread scratch array, so luminance() allocates once per thread and needs no locking
     * across threads.
     */
    public static final ThreadLocal<double[]> XYZ_CACHE = new ThreadLocal<>();

    /**
     * Blends one channel of foreground i with alpha i2 over background i3 with alpha i4, divided
     * by the composite alpha i5. A composite alpha of 0 returns 0 instead of dividing by zero.
     */
    public static int compositeChannel(int i, int i2, int i3, int i4, int i5) {
        if (i5 == 0) {
            return 0;
        }
        // Example: 255 at alpha 128 over 0 at alpha 255 with i5 255 gives 255*255*128/(255*255) =
        // 128.
        return (((255 - i2) * (i3 * i4)) + ((i * 255) * i2)) / (i5 * 255);
    }

    /**
     * Inputs are 0..255 per channel. Output hue is in degrees [0, 360), saturation and lightness
     * in [0, 1]. A grey (max == min) gives hue 0 and saturation 0.
     */
    public static void rgbToHsl(int red, int green, int blue, float[] outHsl) {
        float redFraction = red / 255.0f;
        float greenFraction = green / 255.0f;
        float blueFraction = blue / 255.0f;
        float max = Math.max(redFraction, Math.max(greenFraction, blueFraction));
        float min = Math.min(redFraction, Math.min(greenFraction, blueFraction));
        float delta = max - min;
        float lightness = (max + min) / 2.0f;
        float hue;
        float saturation;
        if (max == min) {
            hue = 0.0f;
            saturation = 0.0f;
        } else {
            if (max == redFraction) {
                // This can be negative when blue exceeds green; the wrap below brings it into
                // range.
                hue = ((greenFraction - blueFraction) / delta) % 6.0f;
            } else if (max == greenFraction) {
                hue = ((blueFraction - redFraction) / delta) + 2.0f;
            } else {
                hue = 4.0f + ((redFraction - greenFraction) / delta);
            }
            // The denominator can't be zero here: max != min keeps lightness strictly between 0
            // and 1.
            saturation = delta / (1.0f - Math.abs((2.0f * lightness) - 1.0f));
        }
        hue = (hue * 60.0f) % 360.0f;
        if (hue < 0.0f) {
            hue += 360.0f;
        }
        // Clamps guard against float rounding pushing values just outside their ranges.
        outHsl[0] = hue < 0.0f ? 0.0f : Math.min(hue, 360.0f);
        outHsl[1] = saturation < 0.0f ? 0.0f : Math.min(saturation, 1.0f);
        outHsl[2] = lightness < 0.0f ? 0.0f : Math.min(lightness, 1.0f);
    }

    /**
     * XYZ on the 0..100 scale goes through the sRGB matrix and gamma curve. Out-of-gamut channels
     * are clamped to 0..255.
     */
    public static int xyzToRgb(double x, double y, double z) {
        double linearRed = ((-0.4986d * z) + ((-1.5372d * y) + (3.2406d * x))) / 100.0d;
        double linearGreen = ((0.0415d * z) + ((1.8758d * y) + (-0.9689d * x))) / 100.0d;
        double linearBlue = ((1.057d * z) + ((-0.204d * y) + (0.0557d * x))) / 100.0d;
        // Linear values up to 0.0031308 use the straight segment ×12.92; larger ones use the 1/2.4
        // power curve.
        double encodedRed = linearRed > 0.0031308d ? (Math.pow(linearRed, 0.4166666666666667d) * 1.055d) - 0.055d : linearRed * 12.92d;
        double encodedGreen = linearGreen > 0.0031308d ? (Math.pow(linearGreen, 0.4166666666666667d) * 1.055d) - 0.055d : linearGreen * 12.92d;
        double encodedBlue = linearBlue > 0.0031308d ? (Math.pow(linearBlue, 0.4166666666666667d) * 1.055d) - 0.055d : linearBlue * 12.92d;
        int roundedRed = (int) Math.round(encodedRed * 255.0d);
        int red = roundedRed < 0 ? 0 : Math.min(roundedRed, 255);
        int roundedGreen = (int) Math.round(encodedGreen * 255.0d);
        int green = roundedGreen < 0 ? 0 : Math.min(roundedGreen, 255);
        int roundedBlue = (int) Math.round(encodedBlue * 255.0d);
        return Color.rgb(red, green, roundedBlue >= 0 ? Math.min(roundedBlue, 255) : 0);
    }

    /**
     * Returns (lighter + 0.05) / (darker + 0.05), from 1 to 21. Example: white on black gives 1.05
     * / 0.05 = 21. The background must be opaque; a translucent foreground is first composited
     * over it.
     */
    public static double contrastRatio(int i, int i2) {
        if (Color.alpha(i2) == 255) {
            if (Color.alpha(i) < 255) {
                i = compositeColors(i, i2);
            }
            double luminance = luminance(i) + 0.05d;
            double luminance2 = luminance(i2) + 0.05d;
            return Math.max(luminance, luminance2) / Math.min(luminance, luminance2);
        }
        throw new IllegalArgumentException("background can not be translucent: #" + Integer.toHexString(i2));
    }

    /**
     * Returns relative luminance Y in 0..1. As a side effect it overwrites this thread's XYZ
     * cache.
     */
    public static double luminance(int i) {
        double[] dArr = XYZ_CACHE.get();
        if (dArr == null) {
            dArr = new double[3];
            XYZ_CACHE.set(dArr);
        }
        int red = Color.red(i);
        int green = Color.green(i);
        int blue = Color.blue(i);
        if (dArr.length == 3) {
            double d = ((double) red) / 255.0d;
            // sRGB linearisation: below 0.04045 the curve is linear, above it a 2.4 power.
            if (d < 0.04045d) {
                d /= 12.92d;
            } else {
                d = Math.pow((d + 0.055d) / 1.055d, 2.4d);
            }
            double d2 = ((double) green) / 255.0d;
            if (d2 < 0.04045d) {
                d2 /= 12.92d;
            } else {
                d2 = Math.pow((d2 + 0.055d) / 1.055d, 2.4d);
            }
            double d3 = ((double) blue) / 255.0d;
            if (d3 < 0.04045d) {
                d3 /= 12.92d;
            } else {
                d3 = Math.pow((d3 + 0.055d) / 1.055d, 2.4d);
            }
            dArr[0] = ((0.1805d * d3) + ((0.3576d * d2) + (0.4124d * d))) * 100.0d;
            dArr[1] = ((0.0722d * d3) + ((0.7152d * d2) + (0.2126d * d))) * 100.0d;
            dArr[2] = ((d3 * 0.9505d) + ((d2 * 0.1192d) + (d * 0.0193d))) * 100.0d;
            // Y is kept on the 0..100 scale in the cache and scaled back to 0..1 for the result.
            return dArr[1] / 100.0d;
        }
        throw new IllegalArgumentException("outXyz must have a length of 3.");
    }

    /**
     * Returns the lowest alpha at which i over opaque background i2 reaches ratio f. Returns -1
     * when even fully opaque i falls short.
     */
    public static int findMinAlphaForContrast(float f, int i, int i2) {
        if (Color.alpha(i2) == 255) {
            double contrastRatio = contrastRatio(setAlphaComponent(i, 255), i2);
            double d = (double) f;
            if (contrastRatio < d) {
                return -1;
            }
            // Invariant: alpha i4 falls short and alpha i3 meets the ratio, so i3 is the answer
            // when the loop stops.
            int i3 = 255;
            int i4 = 0;
            int i5 = 0;
            // Binary search over the alpha range, at most 11 steps.
            while (i5 <= 10 && i3 - i4 > 1) {
                int i6 = (i4 + i3) / 2;
                double contrastRatio2 = contrastRatio(setAlphaComponent(i, i6), i2);
                if (contrastRatio2 < d) {
                    i4 = i6;
                } else {
                    i3 = i6;
                }
                i5++;
            }
            return i3;
        }
        throw new IllegalArgumentException("background can not be translucent: #" + Integer.toHexString(i2));
    }

    /**
     * Composites i over i2. Example: alpha 128 over alpha 128 gives 255 - 127*127/255 = 192.
     */
    public static int compositeColors(int i, int i2) {
        int alpha = Color.alpha(i2);
        int alpha2 = Color.alpha(i);
        int i3 = 255 - (((255 - alpha2) * (255 - alpha)) / 255);
        return Color.argb(i3, compositeChannel(Color.red(i), alpha2, Color.red(i2), alpha, i3), compositeChannel(Color.green(i), alpha2, Color.green(i2), alpha, i3), compositeChannel(Color.blue(i), alpha2, Color.blue(i2), alpha, i3));
    }

    public static int setAlphaComponent(int i, int i2) {
        if (i2 < 0 || i2 > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        // Keeps the RGB bits and replaces the top byte. Example: alpha 0x80 on 0x00FF00 gives
        // 0x8000FF00.
        return (i & 16777215) | (i2 << 24);
    }
}
