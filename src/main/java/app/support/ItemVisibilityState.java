/*
 * Empty abstract base type with no members; subtypes carry any state themselves.
 */
package app.support;

public abstract class ItemVisibilityState  {}
