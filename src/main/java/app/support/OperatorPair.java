package app.support;

import io.requery.query.Operator;

/**
 * A pair of operands to apply a comparison operation.
 */
public interface OperatorPair<L, R> {

    /**
     * @return an {@link Operator}
     */
    Operator getOperator();

    /**
     * @return the left hand side of the operation
     */
    L getLeft();

    /**
     * @return the right hand side of the operation
     */
    R getRight();
}
