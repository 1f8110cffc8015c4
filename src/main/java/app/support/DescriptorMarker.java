/*
 * Marker interface that declares no members beyond those of the interface it extends.
 */
package app.support;

public interface DescriptorMarker extends kotlin.reflect.jvm.internal.impl.descriptors.f {
}
