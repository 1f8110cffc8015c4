package app.support;

/**
 * Generic class with no members; only its type parameter tells uses apart.
 */
public final class TypeHolder<T> {
}
