/*
 * An empty interface with no members, so implementing it adds no obligations.
 */
package app.support;

public interface Marker8 {
}
