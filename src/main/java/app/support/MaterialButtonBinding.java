/*
 * Abstract data binding for a layout that exposes a single MaterialButton, which the constructor
 * stores for subclasses and callers.
 */
package app.support;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class MaterialButtonBinding extends ViewDataBinding {
    public final MaterialButton button;

    public static final int NO_ID = 0;

    public MaterialButtonBinding(Object _bindingComponent, View _root, MaterialButton button) {
        // The 0 is the local field count passed to ViewDataBinding, meaning this binding tracks no
        // observable fields of its own.
        super(_bindingComponent, _root, 0);
        this.button = button;
    }
}
