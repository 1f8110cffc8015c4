/*
 * Splits an app memory budget into a memory cache, a bitmap pool and an array pool. The Builder
 * gathers the ActivityManager, the display metrics and an array-pool multiplier. The constructor
 * derives all three sizes once into final fields, scaling the pools from the byte size of one full
 * screen.
 */
package app.support;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;

public final class MemorySizeCalculator {
    public final int arrayPoolSize;
    public final int bitmapPoolSize;
    public final int memoryCacheSize;

    public MemorySizeCalculator(Builder builder) {
        Context context = builder.context;
        // Fixed cache: 2 MiB on low-RAM devices, 4 MiB otherwise; it is taken from the budget
        // before the pools are sized.
        this.memoryCacheSize = builder.activityManager.isLowRamDevice() ? 2097152 : 4194304;
        // Budget is the memory class in MiB times 0.33 on low-RAM devices or 0.4 otherwise; a
        // memory class of 256 gives about 102.4 MiB.
        int round = Math.round(((float) builder.activityManager.getMemoryClass()) * 1024.0f * 1024.0f * (builder.activityManager.isLowRamDevice() ? 0.33f : 0.4f));
        // Bytes for one screen at 4 bytes per pixel: 1080x1920 gives 8294400.
        int widthPixels = builder.displayMetricsHolder.metrics.widthPixels * builder.displayMetricsHolder.metrics.heightPixels * 4;
        // The array pool asks for multiplier screens and the bitmap pool for two.
        int round2 = Math.round(((float) widthPixels) * builder.multiplier);
        int round3 = Math.round(((float) widthPixels) * 2.0f);
        int i = round - this.memoryCacheSize;
        // If both fit in what is left after the cache, they are used as is; otherwise the rest is
        // split 2 : multiplier. Example: 10000000 left with multiplier 1 gives f about 3333333,
        // bitmap 6666667 and array 3333333.
        if (round3 + round2 <= i) {
            this.bitmapPoolSize = round3;
            this.arrayPoolSize = round2;
        } else {
            float f = i / (builder.multiplier + 2.0f);
            this.bitmapPoolSize = Math.round(f * 2.0f);
            this.arrayPoolSize = Math.round(f * builder.multiplier);
        }
        if (Log.isLoggable("MemorySizeCalculator", Log.DEBUG)) {
            Formatter.formatFileSize(context, this.bitmapPoolSize);
            Formatter.formatFileSize(context, this.arrayPoolSize);
            Formatter.formatFileSize(context, (long) this.memoryCacheSize);
            Formatter.formatFileSize(context, (long) round);
            builder.activityManager.getMemoryClass();
            builder.activityManager.isLowRamDevice();
        }
    }

    public static final class DisplayMetricsHolder {
        public final DisplayMetrics metrics;

        public DisplayMetricsHolder(DisplayMetrics displayMetrics) {
            this.metrics = displayMetrics;
        }
    }

    public static final class Builder {
        /**
         * 4 below API 26 (O), 1 from API 26 on.
         */
        public static final int defaultMultiplier = (Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? 4 : 1);
        public ActivityManager activityManager;
        public final Context context;
        public DisplayMetricsHolder displayMetricsHolder;
        public float multiplier = ((float) defaultMultiplier);

        public Builder(Context context2) {
            this.context = context2;
            this.activityManager = (ActivityManager) context2.getSystemService(Context.ACTIVITY_SERVICE);
            this.displayMetricsHolder = new DisplayMetricsHolder(context2.getResources().getDisplayMetrics());
            float f = 0.0f;
            // A low-RAM device on API 26 or later gets multiplier 0, which makes the array pool 0
            // in both branches of the split.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && this.activityManager.isLowRamDevice()) {
                this.multiplier = f;
            }
        }
    }
}
