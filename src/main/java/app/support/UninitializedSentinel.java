/*
 * Holds one shared Object whose identity, compared by reference, differs from null and from every
 * other object.
 */
package app.support;

public final class UninitializedSentinel {

    public static final Object SENTINEL = new Object();
}
