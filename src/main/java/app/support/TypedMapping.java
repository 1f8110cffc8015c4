package app.support;

/**
 * Marker interface with two type parameters and no members.
 */
public interface TypedMapping<E, V> {}
