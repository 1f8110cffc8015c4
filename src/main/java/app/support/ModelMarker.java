/*
 * Marks a type as expandable by extending ExpandableType and adds no members.
 */
package app.support;

public interface ModelMarker extends ExpandableType {
}
