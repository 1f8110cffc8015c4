/*
 * Sets a view's layer type through the superclass on SDK 28 and through ViewLayerCompat elsewhere.
 * That route stays off for the rest of the process once it throws NoSuchMethodError.
 */
package app.support;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;

public class LayerTypeCompat extends SafeViewBoundsSetter {
    /**
     * Static, so one NoSuchMethodError disables the compat path for every instance.
     */
    public static boolean useLayerType = true;

    @Override
    @SuppressLint("NewApi")
    public void setLayerType(int i, View view) {
        if (Build.VERSION.SDK_INT == 28) {
            super.setLayerType(i, view);
        } else if (useLayerType) {
            try {
                ViewLayerCompat.setLayerType(i, view);
            } catch (NoSuchMethodError e) {
                useLayerType = false;
            }
        }
    }
}
