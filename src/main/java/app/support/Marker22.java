/*
 * Empty marker interface that adds no members or behavior.
 */
package app.support;

public interface Marker22 {}
