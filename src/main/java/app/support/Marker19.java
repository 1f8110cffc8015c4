/*
 * Declares an empty interface; implementing it adds a type but no methods to implement.
 */
package app.support;

public interface Marker19 {
}
