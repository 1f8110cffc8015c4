/*
 * Adds no members to NodeBase; it only narrows the type.
 */
package app.support;

public interface NodeMarker extends NodeBase {
}
