/*
 * Property delegate that rejects changes once the renderer options are locked.
 */
package app.support;

import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererOptionsImpl;

public final class ReadOnlyOptionsDelegate extends ObservableDelegate<Object> {

    public final DescriptorRendererOptionsImpl options;

    public ReadOnlyOptionsDelegate(Object obj, DescriptorRendererOptionsImpl options) {
        super(obj);
        this.options = options;
    }

    @Override
    public final void onPropertyChanged(PropertyInfo property) {
        NullChecks.checkParameter(property, "property");
        if (this.options.isLocked()) {
            throw new IllegalStateException("Cannot modify readonly DescriptorRendererOptions");
        }
    }
}
