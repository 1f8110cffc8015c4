/*
 * An empty generic class with a type parameter U and no members.
 */
package app.support;

public final class TypeHolder2<U> {
}
