/*
 * Empty interface with no members, so implementing it only adds a type.
 */
package app.support;

public interface Marker10 {
}
