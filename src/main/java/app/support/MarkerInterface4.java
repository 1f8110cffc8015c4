/*
 * Declares no methods, so it can only serve as a type tag.
 */
package app.support;

public interface MarkerInterface4 {
}
