/*
 * Adds no members to BaseMarker. Implementing it only tags a type.
 */
package app.support;

public interface ComponentMarker extends BaseMarker {
}
