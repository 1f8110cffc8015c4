/*
 * Interface that declares no methods and serves only as a type marker.
 */
package app.support;

public interface Marker17 {
}
