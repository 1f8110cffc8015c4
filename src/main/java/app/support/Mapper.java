/*
 * Single-method contract that turns an AnnotationGroup into another value.
 */
package app.support;

public interface Mapper {

    kotlin.reflect.jvm.internal.impl.types.l map(AnnotationGroup annotations);
}
