/*
 * Declares a final class with no fields, constructors of its own or methods.
 */
package app.support;

public final class EmptyMarker5 {
}
