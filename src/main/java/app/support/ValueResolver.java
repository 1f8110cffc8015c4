/*
 * Produces a value of type E from a QueryBuilder of the same element type.
 */
package app.support;

public interface ValueResolver<E> {
  E resolve(QueryBuilder<E> queryBuilder);
}
