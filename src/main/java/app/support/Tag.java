/*
 * Empty marker interface with no methods to implement.
 */
package app.support;

public interface Tag {
}
