/*
 * An empty interface with no members, usable only as a marker type.
 */
package app.support;

public interface Registry {
}
