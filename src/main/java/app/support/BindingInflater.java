/*
 * Inflates a layout and returns its generated data binding, with one shared DataBinderMapperImpl
 * doing every lookup. inflate chooses between binding the single returned view and binding the
 * children the inflater appended to the parent; bind covers the single-view case.
 */
package app.support;

import androidx.databinding.DataBindingComponent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

public final class BindingInflater {
  public static DataBinderMapperImpl mapper = new DataBinderMapperImpl();

  public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater,
      int layoutId, ViewGroup parent, boolean attachToParent,
      DataBindingComponent bindingComponent) {
    // Children are counted only when a non-null parent is actually attached to; otherwise the view
    // returned by the inflater is bound directly.
    final boolean useChildren = parent != null && attachToParent;
    final int startChildren = useChildren ? parent.getChildCount() : 0;
    final View view = inflater.inflate(layoutId, parent, attachToParent);
    if (useChildren) {
      // When attached, bind the views the inflater added to the parent
      final int endChildren = parent.getChildCount();
      final int childrenAdded = endChildren - startChildren;
      if (childrenAdded == 1) {
        return bind(bindingComponent, parent.getChildAt(endChildren - 1), layoutId);
      } else {
        // Example: the parent had 3 children and inflation added 2, so the children at indexes 3
        // and 4 are bound together; if none were added, an empty array is passed.
        final View[] childViews = new View[childrenAdded];
        for (int i = 0; i < childrenAdded; i++) {
          childViews[i] = parent.getChildAt(i + startChildren);
        }
        return (T) mapper.getDataBinder(bindingComponent, childViews, layoutId);
      }
    } else {
      return bind(bindingComponent, view, layoutId);
    }
  }

  /**
   * The cast to T is unchecked, so a binding of the wrong type fails with ClassCastException where
   * the caller assigns it.
   */
  public static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    return (T) mapper.getDataBinder(bindingComponent, view, layoutId);
  }

}
