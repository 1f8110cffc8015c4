package app.support;

/**
 * An empty final class; it declares no fields or methods.
 */
public final class Marker7 {
}
