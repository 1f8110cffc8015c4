/*
 * Marker interface extending BaseMarker, with no members of its own.
 */
package app.support;

public interface Marker6 extends BaseMarker {
}
