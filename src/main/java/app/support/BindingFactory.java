/*
 * Contract for building an ObservableReference from a data binding, a local field id and a
 * reference queue.
 */
package app.support;

import androidx.databinding.ViewDataBinding;

import java.lang.ref.ReferenceQueue;

public interface BindingFactory {
   ObservableReference createBinding(ViewDataBinding binding, int localFieldId, ReferenceQueue<ViewDataBinding> referenceQueue);
}
