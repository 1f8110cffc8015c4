/*
 * Marker interface with no methods; implementing it adds only the type.
 */
package app.support;

public interface Marker14 {
}
