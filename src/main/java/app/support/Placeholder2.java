/*
 * Empty final class with no fields, methods or behaviour.
 */
package app.support;

public final class Placeholder2 {
}
