/*
 * Declares no members, so implementing it adds only the type itself.
 */
package app.support;

public interface EmptyMarker10 {
}
