/*
 * Base for column-like query expressions that turn comparisons into condition objects: each
 * builder method wraps this expression, a requery Operator and an operand in a BinaryCondition,
 * and the ordering methods wrap it in an Ordering. Conditions nest, since and/or put an existing
 * condition on the left of a new one. Subclasses supply the name and value type and may add a
 * second name, which equality and hashing also use. Nothing is evaluated here; the objects only
 * record the expression tree for whatever reads them.
 */
package app.support;

import io.requery.query.ExpressionType;
import io.requery.query.Operator;
import io.requery.query.Order;

import java.util.Arrays;
import java.util.Set;

public abstract class ColumnExpression<V> implements Chainable<V> {
    /**
     * Pairs a column with a sort direction; name and value type come from the wrapped column, and
     * reset has nothing to clear.
     */
    public static final class Ordering<X> implements OrderedQuery<X> {

        public final ExpressionColumn<X> column;

        public final Order order;

        public Ordering(ExpressionColumn<X> expressionColumn, Order order2) {
            this.column = expressionColumn;
            this.order = order2;
        }

        @Override
        public final ExpressionType getExpressionType() {
            return ExpressionType.ORDERING;
        }

        @Override
        public final Class<X> getValueType() {
            return this.column.getValueType();
        }

        @Override
        public final ExpressionColumn<X> getAlias() {
            // Returns the wrapped column itself, whereas ColumnExpression.getAlias returns null.
            return this.column;
        }

        @Override
        public final String getName() {
            return this.column.getName();
        }

        @Override
        public final Order getOrder() {
            return this.order;
        }

        @Override
        public final void reset() {
        }
    }

    /**
     * Builds an AliasedColumn from this expression, its current name and the new alias; resolve
     * delegates here.
     */
    public ColumnExpression<V> withAlias(String str) {
        return new AliasedColumn<>(this, getName(), str);
    }

    @Override
    public abstract String getName();

    @Override
    public ExpressionColumn<V> getAlias() {
        // Null means no alias; subclasses may override it.
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ColumnExpression)) {
            return false;
        }
        ColumnExpression columnExpression = (ColumnExpression) obj;
        // Compares name, value type and getName2 but not the concrete class, so two different
        // subclasses with matching values are equal, while one column under two different second
        // names is not.
        if (!Intrinsics.areEqual(getName(), columnExpression.getName()) || !Intrinsics.areEqual(getValueType(), columnExpression.getValueType()) || !Intrinsics.areEqual(getName2(), columnExpression.getName2())) {
            return false;
        }
        return true;
    }

    @Override
    public abstract Class<V> getValueType();

    @Override
    public int hashCode() {
        // Hashes the same three values that equals compares, keeping the two consistent.
        return Arrays.hashCode(new Object[]{getName(), getValueType(), getName2()});
    }

    @Override
    public final BinaryCondition applyTransform(Converter4 converter4) {
        // Both this and combineWith build an EQUAL condition: here a Converter4 sits on the right,
        // there another column, for column-to-column comparison.
        return new BinaryCondition(this, Operator.EQUAL, converter4);
    }

    @Override
    public BinaryCondition combineWith(ExpressionColumn expressionColumn) {
        return new BinaryCondition(this, Operator.EQUAL, (Chainable) expressionColumn);
    }

    @Override
    public final BinaryCondition bindValue(Object obj) {
        // bindValue and replaceValue both go through equalToOrIsNull, so neither produces an
        // equality test against null.
        return equalToOrIsNull(obj);
    }

    @Override
    public final BinaryCondition cancel() {
        // cancel yields a NOT_NULL test and build an IS_NULL test, both with no right operand.
        return new BinaryCondition(this, Operator.NOT_NULL, null);
    }

    @Override
    public final BinaryCondition build() {
        return new BinaryCondition(this, Operator.IS_NULL, null);
    }

    /**
     * Null selects IS_NULL instead of EQUAL, since an SQL equality with NULL never matches:
     * equalToOrIsNull(null) gives (this, IS_NULL, null), equalToOrIsNull(5) gives (this, EQUAL,
     * 5).
     */
    public final BinaryCondition equalToOrIsNull(Object obj) {
        if (obj == null) {
            return new BinaryCondition(this, Operator.IS_NULL, null);
        }
        return new BinaryCondition(this, Operator.EQUAL, obj);
    }

    @Override
    public BinaryCondition replaceValue(Object obj) {
        return equalToOrIsNull(obj);
    }

    @Override
    public final SubstringFunction limit(int i) {
        // Casts this to Converter4, so it works only on subclasses that also implement that
        // interface; otherwise a ClassCastException is thrown. sum uses the same cast.
        return new SubstringFunction((Converter4) this, i);
    }

    @Override
    public final BinaryCondition limitTo(Integer num) {
        // getClass() throws NullPointerException on null, so a null bound fails here. bindAll and
        // unbindValue guard the same way, so unlike bindValue a null never turns into an IS_NULL
        // test.
        num.getClass();
        return new BinaryCondition(this, Operator.LESS_THAN, num);
    }

    @Override
    public final BinaryCondition bindAll(Set set) {
        set.getClass();
        return new BinaryCondition(this, Operator.IN, set);
    }

    @Override
    public final BinaryCondition unbindValue(Object obj) {
        obj.getClass();
        return new BinaryCondition(this, Operator.NOT_EQUAL, obj);
    }

    @Override
    public final SumExpression<V> sum() {
        return new SumExpression<>((Converter4) this);
    }

    @Override
    public final Ordering ascendingOrder() {
        return new Ordering<>(this, Order.ASC);
    }

    @Override
    public final Ordering descendingOrder() {
        return new Ordering<>(this, Order.DESC);
    }

    @Override
    public final ColumnExpression resolve(String str) {
        return withAlias(str);
    }

    @Override
    public String getName2() {
        return null;
    }

    /**
     * Holds left operand, operator and right operand in final fields; the right operand is null
     * for the two null tests.
     */
    public static final class BinaryCondition<L, R> implements CombinedCondition {

        public final L leftOperand;

        public final Operator operator;

        public final R rightOperand;

        public BinaryCondition(L l, Operator operator, R r) {
            this.leftOperand = l;
            this.operator = operator;
            this.rightOperand = r;
        }

        @Override
        public final boolean equals(Object obj) {
            if (!(obj instanceof BinaryCondition)) {
                return false;
            }
            BinaryCondition condition = (BinaryCondition) obj;
            // There is no identity shortcut; all three parts are compared, and any difference
            // makes the conditions unequal.
            if (!Intrinsics.areEqual(this.leftOperand, condition.leftOperand) || !Intrinsics.areEqual(this.operator, condition.operator) || !Intrinsics.areEqual(this.rightOperand, condition.rightOperand)) {
                return false;
            }
            return true;
        }

        @Override
        public final BinaryCondition or(OperatorPair operatorPair) {
            // or and and put this condition on the left of a new one, so a.and(b).or(c) becomes
            // ((a AND b) OR c).
            return new BinaryCondition(this, Operator.OR, operatorPair);
        }

        @Override
        public final Operator getOperator() {
            return this.operator;
        }

        @Override
        public final R getRightOperand() {
            return this.rightOperand;
        }

        @Override
        public final Object and(OperatorPair operatorPair) {
            return new BinaryCondition(this, Operator.AND, operatorPair);
        }

        @Override
        public final L getLeftOperand() {
            return this.leftOperand;
        }

        @Override
        public final int hashCode() {
            // Hashes the same three parts equals compares; their order here differs but does not
            // affect consistency.
            return Arrays.hashCode(new Object[]{this.leftOperand, this.rightOperand, this.operator});
        }
    }
}
