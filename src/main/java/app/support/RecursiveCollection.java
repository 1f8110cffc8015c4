/*
 * Adds no members; it joins SelfReferential over itself with ReadOnlyCollection and ItemSource.
 */
package app.support;

public interface RecursiveCollection<E> extends SelfReferential<RecursiveCollection<E>>, ReadOnlyCollection, ItemSource {
}
