/*
 * Single-method factory that builds a ClassData from a given ClassReference.
 */
package app.support;

public interface ItemFactory {
    ClassData create(ClassReference previousFragmentLink);
}
