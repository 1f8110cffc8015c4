/*
 * Image target that runs after a bitmap loads into its view. It averages the colour of every
 * second pixel, shows that colour as the profile cover, and tints the back and menu icons white on
 * dark colours or black on light ones. The fragment's binding must already be set when the load
 * completes; otherwise an uninitialized-property exception is thrown.
 */
package app.support;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import androidx.core.graphics.ColorUtils;

import com.telvazo.live.legacy.features.profile.StreamerProfileFragment;

public final class ProfileColorTarget extends ImageViewTarget {
    public final StreamerProfileFragment fragment;

    public ProfileColorTarget(StreamerProfileFragment streamerProfileFragment, ImageView imageView) {
        super(imageView);
        this.fragment = streamerProfileFragment;
    }

    @Override
    public final void onResourceReady(Object obj, DataSourceInfo dataSourceInfo) {
        Bitmap bitmap = (Bitmap) obj;
        Intrinsics.checkNotNullParameter(bitmap, "resource");
        super.onResourceReady(bitmap, dataSourceInfo);
        int width = bitmap.getWidth();
        // getPixels fills the array in row-major order with a stride of one row width.
        int pixelCount = bitmap.getHeight() * width;
        int[] iArr = new int[pixelCount];
        bitmap.getPixels(iArr, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Average colour over every second pixel
        int lastIndex = AppHelpers.alignToStep(0, pixelCount - 1, 2);
        long count = 0;
        long redSum = 0;
        long greenSum = 0;
        long blueSum = 0;
        // The loop stops only when index equals lastIndex, so it visits 0, 2, 4 and so on up to
        // lastIndex. For indices 0 to 8 that is five samples. With no pixels, count stays 0 and
        // the long divisions below throw ArithmeticException.
        if (lastIndex >= 0) {
            int index = 0;
            while (true) {
                count++;
                int pixel = iArr[index];
                redSum += Color.red(pixel);
                greenSum += Color.green(pixel);
                blueSum += Color.blue(pixel);
                if (index == lastIndex) {
                    break;
                }
                index += 2;
            }
        }
        // Integer division truncates each channel average. Example: red values 10 and 13 average
        // to 11.
        int rgb = Color.rgb((int) (redSum / count), (int) (greenSum / count), (int) (blueSum / count));
        StreamerProfileBinding binding = this.fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.coverImage.setImageDrawable(new ColorDrawable(rgb));
        // -1 is opaque white and -16777216 is opaque black. A luminance of 0.5 or less gets white
        // icons.
        int iconColor = ColorUtils.calculateLuminance(rgb) <= 0.5d ? -1 : -16777216;
        StreamerProfileBinding binding2 = this.fragment.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding2.backIcon.setColorFilter(iconColor);
        StreamerProfileBinding binding3 = this.fragment.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding3.menuIcon.setColorFilter(iconColor);
    }
}
