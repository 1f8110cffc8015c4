/*
 * Maps layouts and views to data-binding objects. Subclasses resolve a layout id from a string and
 * create bindings for one view or an array of views.
 */
package app.support;

import androidx.databinding.DataBindingComponent;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.Collections;
import java.util.List;

public abstract class ViewBindingMapper {
    /**
     * By default a mapper has no dependent mappers, and the returned list is immutable.
     */
    public List<ViewBindingMapper> collectDependencies() {
        return Collections.emptyList();
    }

    public abstract ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i);

    public abstract ViewDataBinding getDataBinderFromViews(DataBindingComponent dataBindingComponent, View[] viewArr, int i);

    public abstract int getLayoutId(String str);
}
