/*
 * Obtains the Unsafe singleton by reflection once at class load and computes object field offsets
 * with it.
 */
package app.support;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

/**
 * Helper methods to access field via {@link Unsafe}
 */
public final class UnsafeAccess {

    /**
     * True when the rx.unsafe-disable system property is set to any value; it is read once at
     * class load.
     */
    public static final boolean unsafeDisabled = System.getProperty("rx.unsafe-disable") != null;

    public static final Unsafe UNSAFE;

    static {
        Unsafe u;

        // Any failure in the lookup below is swallowed, leaving UNSAFE null.
        u = null;

        try {
            final Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);

            u = (Unsafe) field.get(null);

        } catch (final Throwable ignore) {

        }

        UNSAFE = u;
    }

    /** Return and compute field offset to the given field class. */
    public static long fieldOffset(final Class<?> cls, final String field) {
        try {
            final Field f = cls.getDeclaredField(field);
            // If UNSAFE is null, this throws a NullPointerException that is not caught here.
            return UnsafeAccess.UNSAFE.objectFieldOffset(f);

        } catch (final NoSuchFieldException e) {
            // A missing field is reported as an InternalError that carries the original exception
            // as its cause.
            final InternalError internalError = new InternalError();
            internalError.initCause(e);

            throw internalError;
        }
    }

}
