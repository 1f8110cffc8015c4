/*
 * Empty abstract base class with no members or behavior.
 */
package app.support;

public abstract class EmptyBase2 {}
