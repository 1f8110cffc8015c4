/*
 * Each operation starts or extends a query and returns a QueryBuilder.
 */
package app.support;

public interface WorkQuery<T> {
    QueryBuilder select(Class type);

    QueryBuilder insert(Class type);

    QueryBuilder update(Class type, Converter4... converters);

    QueryBuilder count();

    QueryBuilder orderBy(ExpressionColumn... columns);
}
