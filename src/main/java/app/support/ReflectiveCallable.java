/*
 * Describes an element that can be called by reflection. call takes positional arguments, and
 * callBy takes arguments keyed by parameter and declares instantiation, invocation and access
 * failures. The remaining getters expose the name, parameters, return type, type parameters,
 * visibility and the abstract, final, open and suspend modifiers.
 */
package app.support;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;

import kotlin.reflect.KParameter;
import kotlin.reflect.KVisibility;
import kotlin.reflect.full.IllegalCallableAccessException;

public interface ReflectiveCallable<R> extends ReflectiveElement {
    R call(Object... args);

    R callBy(Map<KParameter, ? extends Object> args) throws InstantiationException, InvocationTargetException,
            IllegalCallableAccessException;

    String getName();

    List<KParameter> getParameters();

    KTypeRef getReturnType();

    List<TypeParameterInfo> getTypeParameters();

    KVisibility getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();

    boolean isSuspend();
}
