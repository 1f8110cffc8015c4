/*
 * Empty marker interfaces, with Marker2 nested inside Markers. Neither one declares a method.
 */
package app.support;

public interface Markers {

    interface Marker2 {
    }
}
