/*
 * Describes a query expression by its kind, value class, alias and name.
 */
package app.support;

import io.requery.query.ExpressionType;

public interface ExpressionColumn<V> {

    ExpressionType getExpressionType();

    Class<V> getValueType();

    ExpressionColumn<V> getAlias();

    String getName();
}
