/*
 * A weak reference to a data binding that also keeps one observed value and the registrar used to
 * remove that value's listener. The reference queue given to the constructor is where the
 * reference is placed once the binding has been collected.
 */
package app.support;

import androidx.databinding.ViewDataBinding;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class ObservableReference<T> extends WeakReference<ViewDataBinding> {
    public final ListenerRegistrar<T> binding;
    public final int id;
    public T value;

    public ObservableReference(ViewDataBinding viewDataBinding, int i, ListenerRegistrar<T> registrar, ReferenceQueue<ViewDataBinding> referenceQueue) {
        super(viewDataBinding, referenceQueue);
        this.id = i;
        this.binding = registrar;
    }

    /**
     * Returns true only if a value was set, in which case its listener is removed through the
     * registrar. The value is cleared in both cases.
     */
    public final boolean unbind() {
        T t = this.value;
        boolean z = t != null;
        if (z) {
            this.binding.removeListener(t);
        }
        this.value = null;
        return z;
    }
}
