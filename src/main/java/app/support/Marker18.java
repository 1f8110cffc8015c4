/*
 * Declares no methods, so implementing it only tags a type.
 */
package app.support;

public interface Marker18 {
}
