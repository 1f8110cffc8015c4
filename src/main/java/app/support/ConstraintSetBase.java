/*
 * Abstract base whose subclasses hold a view id, a layout id, a name and a map of custom
 * attributes. Subclasses supply cloning, applying values to a map, collecting attribute names and
 * parsing from XML attributes.
 */
package app.support;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintAttribute;

import java.util.HashMap;
import java.util.HashSet;

public abstract class ConstraintSetBase {

    public String name = null;
    public int layoutId = -1;
    public int viewId = -1;
    public HashMap<String, ConstraintAttribute> customAttributes;

    /**
     * Copies the shared fields and returns this for chaining. The custom-attribute map is shared
     * by reference, so later edits through either object show in both.
     */
    public ConstraintSetBase copyFrom(ConstraintSetBase set) {
        viewId = set.viewId;
        layoutId = set.layoutId;
        name = set.name;

        customAttributes = set.customAttributes;
        return this;
    }

    /**
     * Implemented by subclasses to clone themselves.
     */
    @Override
    public abstract ConstraintSetBase clone();

    public abstract void applyTo(HashMap<String, AttributeValues> view);

    public abstract void addAttributeNames(HashSet<String> attributes);

    public void addIntValues(HashMap<String, Integer> values) {

    }

    public abstract void parseAttributes(Context context, AttributeSet attrs);

    /**
     * Float inputs are unboxed directly; any other Number goes through its string form, so Integer
     * 3 becomes 3.0f.
     */
    public static float toFloat(Number from) {
        if (from instanceof Float) {
            return ((Float) from).floatValue();
        }
        return Float.parseFloat(from.toString());

    }

}
