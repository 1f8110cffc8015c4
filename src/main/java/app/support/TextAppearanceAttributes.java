/*
 * Value holder for text appearance settings, filled by TextAppearanceParser from a TypedArray for
 * the TextAppearance styleable. The parser walks the styleable's attribute ids in order, uses each
 * position as the TypedArray index, and copies color, size, style, typeface index and font family
 * into a fresh instance. Fields whose attributes are absent keep their defaults. equals and
 * hashCode cover all seven fields, comparing them one by one.
 */
package app.support;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;

import com.telvazo.common.R;

public final class TextAppearanceAttributes {
    public boolean fontFamilyExplicit;

    public String fontFamily;

    public Typeface fontTypeface;

    public int textSize;

    public int textStyle;

    public int typefaceIndex;

    public ColorStateList textColor;

    @Override
    public final String toString() {
        return "TextAppearanceAttributes(textColor=" + this.textColor + ", textSize=" + this.textSize + ", textStyle=" + this.textStyle + ", fontFamily=" + this.fontFamily + ", fontTypeface=" + this.fontTypeface + ", typefaceIndex=" + this.typefaceIndex + ", fontFamilyExplicit=" + this.fontFamilyExplicit + ')';
    }

    /**
     * The int argument is ignored. The -1 values for size and typeface index mean "not set", and
     * the parser passes them as defaults.
     */
    public TextAppearanceAttributes(int i) {
        this.textColor = null;
        this.textSize = -1;
        this.textStyle = 0;
        this.fontFamily = null;
        this.fontTypeface = null;
        this.typefaceIndex = -1;
        this.fontFamilyExplicit = false;
    }

    public TextAppearanceAttributes() {
        this(0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextAppearanceAttributes)) {
            return false;
        }
        TextAppearanceAttributes textAppearanceAttributes = (TextAppearanceAttributes) obj;
        if (!Intrinsics.areEqual(this.textColor, textAppearanceAttributes.textColor)) {
            return false;
        }
        if (this.textSize != textAppearanceAttributes.textSize) {
            return false;
        }
        if (this.textStyle != textAppearanceAttributes.textStyle) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fontFamily, textAppearanceAttributes.fontFamily)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fontTypeface, textAppearanceAttributes.fontTypeface)) {
            return false;
        }
        if (this.typefaceIndex != textAppearanceAttributes.typefaceIndex) {
            return false;
        }
        if (this.fontFamilyExplicit != textAppearanceAttributes.fontFamilyExplicit) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Chains the fields with multiplier 31; null fields count 0 and the boolean counts 1 or 0.
        // For example, an all-default instance hashes to -28629182.
        int i;
        int i2 = 0;
        int i3 = 0;
        ColorStateList colorStateList = this.textColor;
        if (colorStateList == null) {
            i = 0;
        } else {
            i = colorStateList.hashCode();
        }
        int i4 = (((((i * 31) + this.textSize) * 31) + this.textStyle) * 31) + 0;
        String str = this.fontFamily;
        if (str != null) {
            i3 = str.hashCode();
        }
        int i5 = (i4 + i3) * 31;
        Typeface typeface = this.fontTypeface;
        if (typeface != null) {
            i2 = typeface.hashCode();
        }
        int i6 = (((i5 + i2) * 31) + this.typefaceIndex) * 31;
        boolean z2 = this.fontFamilyExplicit;
        int i7 = z2 ? 1 : 0;
        return i6 + i7;
    }

    public static final class TextAppearanceParser {
        public static TextAppearanceAttributes fromAttributes(
                Context context,
                TypedArray typedArray
        ) {
            Intrinsics.checkNotNullParameter(context, "context");
            // The parser needs the context to load font resources.
            TextAppearanceAttributes textAppearanceAttributes = new TextAppearanceAttributes(0);
            int[] iArr = R.styleable.TextAppearance;
            Intrinsics.checkNotNullExpressionValue(iArr, "TextAppearance");
            int i = 0;
            // i must line up with the styleable's positions, so the TypedArray must have been
            // obtained with this same R.styleable.TextAppearance array.
            for (int i2 : iArr) {
                int i3 = i + 1;
                if (i2 == android.R.attr.textColor) {
                    textAppearanceAttributes.textColor = typedArray.getColorStateList(i);
                } else if (i2 == android.R.attr.textSize) {
                    // When the attribute is absent, the current value is passed back as the
                    // default, so -1 stays.
                    textAppearanceAttributes.textSize = typedArray.getDimensionPixelSize(
                            i,
                            textAppearanceAttributes.textSize
                    );
                } else if (i2 == android.R.attr.textStyle) {
                    textAppearanceAttributes.textStyle = typedArray.getInt(
                            i,
                            textAppearanceAttributes.textStyle
                    );
                } else if (i2 == android.R.attr.typeface) {
                    int i5 = typedArray.getInt(i, textAppearanceAttributes.typefaceIndex);
                    textAppearanceAttributes.typefaceIndex = i5;
                    // A typeface index other than -1 drops a family set earlier, unless that
                    // family was explicit. Attribute order decides which one wins.
                    if (i5 != -1 && !textAppearanceAttributes.fontFamilyExplicit) {
                        textAppearanceAttributes.fontFamily = null;
                    }
                } else if (i2 == android.R.attr.fontFamily) {
                    // Font loading failures are swallowed; the code below falls back to the family
                    // name string.
                    try {
                        int resourceId = typedArray.getResourceId(i, -1);
                        if (resourceId != -1) {
                            textAppearanceAttributes.fontTypeface = androidx.core.content.res.ResourcesCompat.getFont(
                                    context,
                                    resourceId
                            );
                        }
                    } catch (Exception unused) {
                    }
                    // The family name is read only when no font resource produced a typeface, for
                    // example when the attribute is a plain family string.
                    if (textAppearanceAttributes.fontTypeface == null) {
                        textAppearanceAttributes.fontFamily = typedArray.getString(i);
                    }
                    // Marked explicit whenever the attribute is present, even if neither a
                    // typeface nor a name was found.
                    textAppearanceAttributes.fontFamilyExplicit = true;
                }
                i = i3;
            }
            return textAppearanceAttributes;
        }
    }
}
