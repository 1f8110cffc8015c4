/*
 * Adapts a reflective Constructor to MemberSignature and ItemsSource: getMember exposes it,
 * getTypeParameters wraps each declared type variable, and getItems pairs generic parameter types
 * with parameter annotations and passes them to createParameters. The two arrays are lined up from
 * the end, because they may not cover the same leading parameters.
 */
package app.support;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Member;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

public final class ConstructorSignature extends MemberSignature implements ItemsSource {
    public final Constructor<?> constructor;

    @Override
    public final Member getMember() {
        return constructor;
    }

    @Override
    public final List<TypedProperty> getItems() {
        Annotation[][] annotations;
        Type[] types = constructor.getGenericParameterTypes();
        if (!(types.length == 0)) {
            Class constructorClass = constructor.getDeclaringClass();
            // inner (non-static) classes take the outer instance as an implicit first parameter
            if (constructorClass.getDeclaringClass() != null && !Modifier.isStatic(constructorClass.getModifiers())) {
                // Copies indexes 1 up to length, so an inner class with types [Outer, String, int]
                // keeps only [String, int].
                types = (Type[]) ArrayUtils.copyOfRange(1, types.length, types);
            }
            Annotation[][] parameterAnnotations = constructor.getParameterAnnotations();
            int annotationsCount = parameterAnnotations.length;
            int typesCount = types.length;
            // Fewer annotation rows than types means they cannot be paired, so the signature is
            // rejected.
            if (annotationsCount < typesCount) {
                throw new IllegalStateException(("Illegal generic signature: " + constructor).toString());
            } else if (parameterAnnotations.length > types.length) {
                // Keeps only the last types.length rows; e.g. 3 annotation rows and 2 types keep
                // rows 1 and 2.
                annotations = (Annotation[][]) ArrayUtils.copyOfRange(parameterAnnotations.length - types.length, parameterAnnotations.length, parameterAnnotations);
            } else {
                annotations = parameterAnnotations;
            }
            return createParameters(types, annotations, constructor.isVarArgs());
        }
        // A constructor with no parameters yields the shared empty list and never reads its
        // annotations.
        return (List) EmptyList.INSTANCE;
    }

    @Override
    public ArrayList getTypeParameters() {
        TypeVariable[] typeParameters = constructor.getTypeParameters();
        // Presized to the number of type variables, since each one becomes exactly one wrapper.
        ArrayList destination = new ArrayList(typeParameters.length);
        for (TypeVariable it : typeParameters) {
            destination.add(new TypeVariableWrapper(it));
        }
        return destination;
    }

    public ConstructorSignature(Constructor<?> toPropertySignature) {
        super();
        this.constructor = toPropertySignature;
    }
}
