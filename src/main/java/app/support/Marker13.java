/*
 * Empty interface declaring no methods, usable only as a type tag.
 */
package app.support;

public interface Marker13 {
}
