/*
 * Builds a Typeface from one font family object by reflectively calling Typeface's
 * createFromFamiliesWithDefault, through the fontFamilyClass and createMethod that this class
 * reads but does not assign.
 */
package app.support;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveTypefaceCreator extends TypefaceCompatBase {
    @Override
    public final Method getCreateMethod(Class<?> obj) throws NoSuchMethodException {
        // The first parameter type is derived by creating a one-element array of the given class
        // and taking that array's class, then String and two ints.
        Method method = Typeface.class.getDeclaredMethod("createFromFamiliesWithDefault", Array.newInstance(obj, 1).getClass(), String.class, Integer.TYPE, Integer.TYPE);
        // setAccessible lets the later invoke reach the method even if it is not public.
        method.setAccessible(true);
        return method;
    }

    @Override
    public final Typeface createTypeface(Object obj) {
        try {
            Object newInstance = Array.newInstance(fontFamilyClass, 1);
            Array.set(newInstance, 0, obj);
            // The null receiver makes this a static call, with "sans-serif" as the default family
            // name.
            return (Typeface) createMethod.invoke(null, newInstance, "sans-serif", -1, -1);
        } catch (IllegalAccessException | InvocationTargetException e) {
            // Reflection failures are rethrown unchecked, with the original exception as the
            // cause.
            throw new RuntimeException(e);
        }
    }
}
