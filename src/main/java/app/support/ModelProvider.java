/*
 * Declares a single method through which an implementer supplies a ClassDescriptor.
 */
package app.support;

public interface ModelProvider {
    ClassDescriptor getDescriptor();
}
