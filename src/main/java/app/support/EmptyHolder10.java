package app.support;

/**
 * Empty final class with no fields, methods or constructors.
 */
public final class EmptyHolder10 {
}
