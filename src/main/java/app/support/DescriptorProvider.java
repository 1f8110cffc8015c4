/*
 * Supplies a Descriptor through a single getter.
 */
package app.support;

public interface DescriptorProvider {
    Descriptor getDescriptor();
}
