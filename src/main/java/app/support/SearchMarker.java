/*
 * Marker interface with no methods or constants.
 */
package app.support;

public interface SearchMarker {
}
