/*
 * Marker interface extending TypeTag with no members of its own.
 */
package app.support;

public interface TypeMarker2 extends TypeTag {
}
