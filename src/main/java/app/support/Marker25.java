/*
 * Empty final class with no fields or methods. It can only be instantiated or used as a type.
 */
package app.support;

public final class Marker25 {
}
