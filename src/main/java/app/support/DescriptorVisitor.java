/*
 * Visitor over descriptor kinds. Each method takes one element kind plus a caller-supplied value
 * of type D and returns an R, so an implementation can thread state through D and compute one
 * result per kind.
 */
package app.support;

import kotlin.reflect.jvm.internal.impl.descriptors.c;
import kotlin.reflect.jvm.internal.impl.descriptors.e;
import kotlin.reflect.jvm.internal.impl.descriptors.h;

/**
 * None of the thirteen methods has a default, so an implementation must handle every element kind,
 * even if only to return a neutral value.
 */
public interface DescriptorVisitor<R, D> {
    R visitClassAlias(
            ClassAliasElement info,
            D obj
    );

    R visitConstructor(
            c constructor,
            D obj
    );

    R visitEnumEntry(
            TypeDescriptorScope specific,
            D obj
    );

    R visitFunction(
            e function,
            D obj
    );

    R visitModule(
            ClassDescriptor moduleDescriptor,
            D obj
    );

    R visitPackageDescriptor(
            h descriptor,
            D obj
    );

    R visitProperty(
            PropertyElement descriptor,
            D obj
    );

    R visitPropertySetter(
            SessionSource nopropertysetter,
            D obj
    );

    R visitReceiverParameter(
            ClassInfo param,
            D obj
    );

    R visitTypeAliasDescriptor(
            TypeParameterDescriptor param,
            D obj
    );

    R visitTypeAliasParameter(
            DescriptorMarker descriptor,
            D obj
    );

    R visitTypeParameter(
            TypeParameterElement typeParameter,
            D obj
    );

    R visitValueParameter(
            PropertyDescriptor descriptor,
            D obj
    );
}
