/*
 * Declares an empty marker interface with no methods or constants.
 */
package app.support;

public interface AppMarker {}
