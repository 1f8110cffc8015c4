/*
 * Property delegate base that holds one value. setValue first calls onPropertyChanged, which does
 * nothing here, and only then stores the value, so an override still sees the old value.
 */
package app.support;

public abstract class ObservableProperty<V> {
    public V value;

    public ObservableProperty(V v) {
        this.value = v;
    }

    public final V getValue(Object obj, PropertyReference<?> property) {
        RuntimeChecks.checkNotNullParameter(property, "property");
        return this.value;
    }

    public void onPropertyChanged(PropertyReference<?> property) {
        RuntimeChecks.checkNotNullParameter(property, "property");
    }

    public final void setValue(Object newValue, PropertyReference<?> property) {
        RuntimeChecks.checkNotNullParameter(property, "property");
        onPropertyChanged(property);
        this.value = (V) newValue;
    }
}
