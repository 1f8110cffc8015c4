package app.support;

import io.requery.query.Order;

/**
 * Column expression that carries a requery sort Order.
 */
public interface OrderedQuery<V> extends ExpressionColumn<V> {
    @Override
    ExpressionColumn<V> getAlias();

    Order getOrder();

    void reset();
}
