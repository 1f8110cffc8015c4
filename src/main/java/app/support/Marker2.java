/*
 * Declares no members, so implementing it only tags a type.
 */
package app.support;

public interface Marker2 {
}
