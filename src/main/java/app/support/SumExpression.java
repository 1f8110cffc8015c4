/*
 * Represents a "sum" function expression whose result type is taken from its operand, and whose
 * only argument is that operand.
 */
package app.support;

public final class SumExpression<V> extends FunctionExpression<V> {
    public final ExpressionColumn<V> operand;

    public SumExpression(Converter4 converter4) {
        super(converter4.getType(), "sum");
        this.operand = converter4;
    }

    @Override
    public final Object[] getArguments() {
        return new Object[]{this.operand};
    }
}
