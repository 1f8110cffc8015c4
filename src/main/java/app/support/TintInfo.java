/*
 * Plain holder for a tint color list and blend mode, with flags that record whether each one was
 * set.
 */
package app.support;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public final class TintInfo {
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;
    public boolean hasTintMode;
    public boolean hasTintList;
}
