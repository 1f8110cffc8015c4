/*
 * Final class that declares no fields, constructors or methods.
 */
package app.support;

public final class PlaceholderHolder {
}
