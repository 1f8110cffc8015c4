/*
 * Marker interface that adds nothing to TypeMarker except a distinct type.
 */
package app.support;

public interface ExpandableType extends TypeMarker {
}
