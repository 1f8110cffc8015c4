/*
 * Query function expression made of a name, a value type, an optional alias and argument values
 * supplied by subclasses through getValues. Equality and hashing use all four, and
 * LiteralExpression is a bare column that carries only a value type.
 */
package app.support;

import io.requery.query.ExpressionType;
import io.requery.query.Operator;

import java.util.Arrays;

/**
 * Base class for function expressions.
 */
public abstract class FunctionExpression<V> extends ColumnExpression<V> {

    /**
     * Holds the function name, always created case-insensitive by the constructor.
     */
    public final FieldKey key;
    public final Class<V> type;
    /**
     * Null until withAlias sets it; part of equals and hashCode.
     */
    public String alias;

    public static final class FieldKey {
        public final String name;
        public final boolean caseSensitive;

        public FieldKey(String name, boolean caseSensitive) {
            this.name = name;
            this.caseSensitive = caseSensitive;
        }

        public FieldKey() {
            throw null;
        }

        @Override
        public final String toString() {
            return name;
        }
    }

    /**
     * Reports the FUNCTION expression type with an empty name and no inner expression, so only its
     * value type sets it apart.
     */
    public static final class LiteralExpression<X> implements ExpressionColumn<X> {

        public final Class<X> type;

        public LiteralExpression(Class<X> type) {
            this.type = type;
        }

        @Override
        public final ExpressionColumn<X> getInnerExpression() {
            return null;
        }

        @Override
        public final ExpressionType getExpressionType() {
            return ExpressionType.FUNCTION;
        }

        @Override
        public final String getName() {
            return "";
        }

        @Override
        public final Class<X> getValueType() {
            return type;
        }
    }

    public FunctionExpression(Class type, String name) {
        this.key = new FieldKey(name, false);
        this.type = type;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof FunctionExpression) {
            FunctionExpression<?> expression = (FunctionExpression<?>) o;
            // Compares name, value type, alias and argument values; because the alias counts, the
            // same call with and without an alias is unequal.
            return Intrinsics.areEqual(key.name, expression.key.name) &&
                    Intrinsics.areEqual(type, expression.type) &&
                    Intrinsics.areEqual(alias, expression.alias) &&
                    Intrinsics.areEqual(getValues(), expression.getValues());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[] { key.name, type, alias,
                getValues() });
    }

    @Override
    public final String getName() {
        return key.name;
    }

    @Override
    public final ColumnExpression.Comparison equalToExpression(ExpressionColumn column) {
        // The column is cast to QueryOperand, so any other ExpressionColumn fails with
        // ClassCastException.
        QueryOperand operand = (QueryOperand) column;
        return new ColumnExpression.Comparison<>(this, Operator.EQUAL, operand);
    }

    @Override
    public final String getAlias() {
        return alias;
    }

    @Override
    public final ExpressionType getExpressionType() {
        return ExpressionType.FUNCTION;
    }

    @Override
    public final Class<V> getValueType() {
        return type;
    }

    public abstract Object[] getValues();

    @Override
    public final ColumnExpression withAlias(String alias) {
        // Changes this instance and returns it rather than a copy; since alias feeds hashCode, set
        // it before using the expression as a hash key.
        this.alias = alias;
        return this;
    }

    @Override
    public final ColumnExpression.Comparison equalTo(Object value) {
        return equalToValue(value);
    }
}
