/*
 * A single-method interface that hands out a query builder for entities of type E.
 */
package app.support;

public interface ResultSupplier<E> {
    QueryBuilder<E> createQuery();
}
