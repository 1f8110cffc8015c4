/*
 * Wraps a TypedArray of styled attributes together with its Context. Plain values are read
 * straight from the array. Colors, drawables and fonts first resolve a resource id through
 * context-aware helpers and fall back to the raw array where the code allows. The caller owns the
 * TypedArray and must call recycle() once finished, after which no getter may be used.
 */
package app.support;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

public final class StyledAttributes {

    public final TypedArray typedArray;
    public final Context context;

    /**
     * Created lazily on the first getFont call that finds a font id, then reused by later font
     * loads on this instance.
     */
    public TypedValue cachedValue;






    public StyledAttributes(Context context, TypedArray typedArray) {
        this.context = context;
        this.typedArray = typedArray;
    }

    public static StyledAttributes obtain(Context context, AttributeSet set, int[] attrs, int defStyleAttr) {
        // Passing 0 as defStyleRes means only defStyleAttr and the AttributeSet supply values.
        TypedArray a = context.obtainStyledAttributes(set, attrs, defStyleAttr, 0);
        return new StyledAttributes(context, a);
    }




    public String getString(int index) {
        return typedArray.getString(index);
    }

    public boolean hasValue(int index) {
        return typedArray.hasValue(index);
    }

    public ColorStateList getColorStateList(int index) {
        // Falls back to the TypedArray when the attribute is unset, is not a resource reference
        // (id 0), or ContextCompat returns null.
        if (hasValue(index)) {
            int resourceId = getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList value = ContextCompat.getColorStateList(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }
        return typedArray.getColorStateList(index);
    }

    public int getInt(int index, int defValue) {
        return typedArray.getInt(index, defValue);
    }

    public int getDimensionPixelOffset(int index, int defValue) {
        return typedArray.getDimensionPixelOffset(index, defValue);
    }

    public int getDimensionPixelSize(int index, int defValue) {
        return typedArray.getDimensionPixelSize(index, defValue);
    }

    public Drawable getDrawable(int index) {
        if (hasValue(index)) {
            // Attribute values that reference a resource are loaded through CommonUtils3. Any
            // other value falls back to the TypedArray, which returns null when the attribute is
            // unset.
            final int resourceId = getResourceId(index, 0);
            if (resourceId != 0) {
                return CommonUtils3.getDrawableCompat(context, resourceId);
            }
        }
        return typedArray.getDrawable(index);
    }

    public boolean getBoolean(int index, boolean defValue) {
        return typedArray.getBoolean(index, defValue);
    }

    public int getResourceId(int index, int defValue) {
        return typedArray.getResourceId(index, defValue);
    }

    public CharSequence getText(int index) {
        return typedArray.getText(index);
    }

    public Typeface getFont(int index, int style, final FontLoadCallback fontCallback) {
        // An id of 0 means the attribute is unset or not a resource reference, and getFont returns
        // null without loading anything.
        int fontId = typedArray.getResourceId(index, 0);
        if (fontId == 0) {
            return null;
        }
        if (cachedValue == null) {
            cachedValue = new TypedValue();
        }
        ThreadLocal<TypedValue> tempTypedValue = FontLoader.tempTypedValue;
        // Restricted contexts cannot load font resources
        return !context.isRestricted() ? FontLoader.loadFont(context, fontId, cachedValue, style,
                fontCallback, true, false) : null;
    }

    /**
     * Returns the TypedArray to the system pool. This instance must not be read afterwards.
     */
    public void recycle() {
        typedArray.recycle();
    }

    /**
     * Unlike getDrawable, there is no TypedArray fallback. Non-reference values such as a literal
     * color return null here.
     */
    public Drawable getCachedDrawable(int index) {
        if (hasValue(index)) {
            final int resourceId = getResourceId(index, 0);
            if (resourceId != 0) {
                DrawableManager drawableManager = DrawableManager.get();
                Drawable drawable;
                // The lookup runs while holding the shared DrawableManager's lock, so concurrent
                // lookups through it are serialised.
                synchronized (drawableManager) {
                    drawable = drawableManager.resourceManager.getDrawable(context, resourceId, true);
                }
                return drawable;
            }
        }
        return null;
    }


}
