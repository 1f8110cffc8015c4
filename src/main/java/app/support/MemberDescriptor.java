/*
 * Descriptor that joins WidgetSource and VisibleItem and adds Kotlin reflection modality, expect,
 * actual and external flags, with visibility returned as a Criterion.
 */
package app.support;

import kotlin.reflect.jvm.internal.impl.descriptors.Modality;

public interface MemberDescriptor extends WidgetSource, VisibleItem {
    Modality getModality();

    @Override
    Criterion getVisibility();

    boolean isActual();

    boolean isExpect();

    boolean isExternal();
}
