/*
 * An empty final class with no fields or methods, so it only supplies a type.
 */
package app.support;

public final class StubHolder2 {
}
