/*
 * Declares an empty public interface with no methods or constants.
 */
package app.support;

public interface Marker4 {
}
