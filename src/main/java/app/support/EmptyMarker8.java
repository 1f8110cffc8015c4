/*
 * Declares a final class with no fields or methods, so it carries no state or behavior of its own.
 */
package app.support;

public final class EmptyMarker8 {}
