/*
 * Adds no members to ItemData; it only narrows the type.
 */
package app.support;

public interface ExtendedMarker extends ItemData {
}
