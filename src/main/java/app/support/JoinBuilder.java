/*
 * Collects join conditions for one table and join type, keeping them in insertion order for the
 * query they are built from.
 */
package app.support;

import app.support.zk3;

import io.requery.query.element.JoinType;

import java.util.Arrays;
import java.util.LinkedHashSet;

public final class JoinBuilder<E> {
    /**
     * A LinkedHashSet keeps conditions in the order they were added and drops any that are equal
     * to one already present.
     */
    public final LinkedHashSet joinSet;
    public final zk3<E> query;
    public final String tableName;
    public final JoinType joinType;

    public JoinBuilder(zk3<E> queryBuilder, String str, JoinType joinType) {
        this.query = queryBuilder;
        this.tableName = str;
        this.joinType = joinType;
        this.joinSet = new LinkedHashSet();
    }

    /**
     * The new condition gets the same query and set, so conditions chained from it can add to this
     * builder's set.
     */
    public final <V> JoinCondition addJoin(OperatorPair<V, ?> operatorPair2) {
        JoinCondition joinConditionHelper = new JoinCondition(this.query, this.joinSet, operatorPair2, null);
        // Added before it is returned, so the condition is already part of the join even if the
        // caller ignores the result.
        this.joinSet.add(joinConditionHelper);
        return joinConditionHelper;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof JoinBuilder) {
            JoinBuilder other = (JoinBuilder) obj;
            // Equality uses table name, join type and conditions but not the query, so builders
            // from different queries can be equal.
            if (Intrinsics.areEqual(this.tableName, other.tableName) && Intrinsics.areEqual(this.joinType, other.joinType) && Intrinsics.areEqual(this.joinSet, other.joinSet)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the same three fields as equals, so equal builders hash alike.
        return Arrays.hashCode(new Object[]{this.tableName, this.joinType, this.joinSet});
    }
}
