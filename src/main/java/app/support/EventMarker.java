/*
 * Marker type with no members, so implementing it adds no methods.
 */
package app.support;

public interface EventMarker {}
