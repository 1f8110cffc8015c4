/*
 * Holds one query as mutable public fields that builder methods fill in and getters hand to
 * whatever renders it. put records column values, addCondition chains where clauses, join and
 * groupBy add to insertion-ordered sets, and getItemHandle sets the limit. Most collections are
 * created on first use, so getters can return null; whereConditions alone starts non-null.
 * resolveEntityTypes works out and caches the entity types the query touches. get lets the
 * ValueResolver turn the builder into the result.
 */
package app.support;

import io.requery.query.ExpressionType;
import io.requery.query.element.InsertType;
import io.requery.query.element.JoinType;
import io.requery.query.element.LogicalOperator;
import io.requery.query.element.QueryType;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

/**
 * Collects the parts of a select, insert, update or upsert query.
 */
public final class QueryBuilder<E> implements
    ResultQuery,
    EntityQuery,
    ItemSource2,
    QuerySource<ResultQuery<E>>,
    QueryExpression<QueryBuilder>,
    InsertionQuery<E>,
    Upsertion,
    UpdateQuery,
    DeletionQuery,
    EntityWriteable,
    LimitHolder,
    ConditionHolder {

    public final EntityCatalog database;
    public final QueryType queryType;
    /**
     * Nothing in this class assigns it; for a SELECT it must be set before resolveEntityTypes,
     * which iterates it.
     */
    public Set<? extends QueryExpression<?>> selection;
    /**
     * Null until the first put; for INSERT, UPDATE and UPSERT, its keys are what
     * resolveEntityTypes scans.
     */
    public LinkedHashMap<QueryExpression<?>, Object> values;
    public InsertType insertMode;
    public boolean distinct;
    public LinkedHashSet<WhereClause<?>> whereConditions;
    public LinkedHashSet<JoinBuilder<?>> joins;
    public LinkedHashSet<QueryExpression<?>> groupings;
    public Integer limit;
    /**
     * Cache filled by resolveEntityTypes and includeEntityTypes; once it is non-null,
     * resolveEntityTypes returns it without scanning.
     */
    public LinkedHashSet entityTypes;
    /**
     * Scratch set rebuilt by each scan or includeEntityTypes call and then merged into
     * entityTypes.
     */
    public LinkedHashSet referencedTypes;
    public ValueResolver<E> resultReader;

    /**
     * queryType must be non-null; database and reader are stored unchecked.
     */
    public QueryBuilder(QueryType queryType, EntityCatalog database, ValueResolver<E> reader) {
        this.queryType = Objects.requireNonNull(queryType);
        this.database = database;
        this.resultReader = reader;
        this.whereConditions = new LinkedHashSet<>();
    }

    @Override
    public final void onDispose() {
    }

    @Override
    public final boolean isDistinct() {
        return distinct;
    }

    @Override
    public final Set<? extends QueryExpression<?>> getSelection() {
        return selection;
    }

    /**
     * Putting the same expression again keeps its first position but takes the new value, and
     * every put sets the insert mode to VALUES.
     */
    public final void put(QueryExpression expression, Object value) {
        Objects.requireNonNull(expression);
        if (values == null) {
            this.values = new LinkedHashMap<>();
        }
        this.values.put(expression, value);
        insertMode = InsertType.VALUES;
    }

    @Override
    public final QueryBuilder<E> query() {
        return this;
    }

    @Override
    public final QueryExpression<QueryBuilder> getAlias() {
        return null;
    }

    @Override
    public final E get() {
        return resultReader.resolve(this);
    }

    @Override
    public final void close() {
    }

    @Override
    public final ExpressionType getExpressionType() {
        return ExpressionType.QUERY;
    }

    @Override
    public final String getName() {
        return "";
    }

    @Override
    public final String getName2() {
        return null;
    }

    @Override
    public final Class<QueryBuilder> getValueType() {
        return QueryBuilder.class;
    }

    /**
     * Stores value as the limit and returns this builder for chaining.
     */
    @Override
    public final QueryBuilder getItemHandle(int value) {
        this.limit = value;
        return this;
    }

    @Override
    public final Integer getOffset() {
        return null;
    }

    @Override
    public final Integer getLimit() {
        return limit;
    }

    @Override
    public final Set<QueryExpression<?>> getGroupingSet() {
        return groupings;
    }

    @Override
    public final void flush() {
    }

    /**
     * The first clause gets no operator and later ones get AND, so three calls give null, AND,
     * AND; each clause also receives the whole set.
     */
    public final WhereClause addCondition(OperatorPair condition) {
        if (whereConditions == null) {
            whereConditions = new LinkedHashSet<>();
        }
        // chain with AND when earlier conditions exist
        LogicalOperator logicalOperator = whereConditions.size() > 0 ? LogicalOperator.AND : null;
        WhereClause<QueryBuilder> where = new WhereClause<>(this, whereConditions, condition,
            logicalOperator);
        whereConditions.add(where);
        return where;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Compares type, distinct, selection, values, joins, where clauses, groupings and limit.
        // insertMode, the entity type sets, database and resultReader play no part, and the
        // null-to-null checks always pass.
        if (o instanceof QueryBuilder) {
            QueryBuilder other = (QueryBuilder) o;
            return this.queryType == other.queryType && this.distinct ==
                other.distinct && Intrinsics.areEqual(this.selection, other.selection) &&
                Intrinsics.areEqual(this.values, other.values) &&
                Intrinsics.areEqual(this.joins, other.joins) && AppHelpers.equalsNullSafe
                (this.whereConditions, other.whereConditions) && Intrinsics.areEqual(this
                .groupings, other.groupings) && Intrinsics.areEqual(null, null) &&
                Intrinsics.areEqual(null, null) && Intrinsics.areEqual(null, null) &&
                Intrinsics.areEqual(null, null) && Intrinsics.areEqual(this.limit, other.limit) &&
                Intrinsics.areEqual(null, null);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the fields equals compares, with fixed nulls in the other slots; the hash changes
        // as the builder is filled.
        return Arrays.hashCode(new Object[]{queryType, distinct, selection, values, joins,
            whereConditions, groupings, null, null, limit, null});
    }

    @Override
    public final Set<WhereClause<?>> getRegistrations() {
        return whereConditions;
    }

    /**
     * Once the cache exists it is returned as is, so expressions added later are not seen.
     * Otherwise SELECT scans the selection, INSERT, UPDATE and UPSERT scan the value keys, and
     * other types scan nothing.
     */
    public final Set<QueryExpression<?>> resolveEntityTypes() {
        if (this.entityTypes != null) {
            return this.entityTypes;
        }
        referencedTypes = new LinkedHashSet<>();
        Set<? extends QueryExpression<?>> expressions;
        switch (this.queryType) {
            case SELECT:
                expressions = this.selection;
                break;
            case INSERT:
            case UPDATE:
            case UPSERT:
                expressions = this.values.keySet();
                break;
            default:
                expressions = Collections.emptySet();
        }
        for (QueryExpression<?> expression : expressions) {
            // Wrappers are unwrapped one level so the column under them is found.
            if (expression instanceof ExpressionWrapper) {
                expression = ((ExpressionWrapper) expression).expression;
            }
            if (expression instanceof ColumnAttributes) {
                EntityType type = ((ColumnAttributes) expression).getEntityType();
                referencedTypes.add(type);
                continue;
            }
            // Each function argument that is a column or an entity class adds its type; other
            // arguments add nothing.
            if (expression instanceof FunctionExpression) {
                for (Object value : ((FunctionExpression) expression).getValues()) {
                    EntityType type = null;
                    if (value instanceof ColumnAttributes) {
                        type = ((ColumnAttributes) value).getEntityType();
                        referencedTypes.add(type);
                    } else if (value instanceof Class) {
                        type = database.getEntityType((Class) value);
                    }
                    if (type != null) {
                        referencedTypes.add(type);
                    }
                }
            }
        }
        if (this.entityTypes == null) {
            this.entityTypes = new LinkedHashSet<>();
        }
        // Even when nothing is found, the cache is left as an empty, non-null set, so later calls
        // skip the scan.
        if (!referencedTypes.isEmpty()) {
            this.entityTypes.addAll(referencedTypes);
        }
        return this.entityTypes;
    }

    /**
     * Joins are always INNER on the entity's name; the builder is returned for the caller to fill
     * in.
     */
    public final <J> JoinBuilder join(Class<J> joinType) {
        EntityType entity = database.getEntityType(joinType);
        JoinBuilder builder = new JoinBuilder<>(this, entity.getName(), JoinType.INNER);
        if (this.joins == null) {
            this.joins = new LinkedHashSet<>();
        }
        this.joins.add(builder);
        return builder;
    }

    /**
     * Repeated expressions are stored once, in first-added order.
     */
    public final ItemSource2<E> groupBy(QueryExpression<?>... expressions) {
        if (groupings == null) {
            groupings = new LinkedHashSet<>();
        }
        groupings.addAll(Arrays.asList(expressions));
        return this;
    }

    /**
     * Adds to entityTypes rather than replacing it, so a later resolveEntityTypes returns this set
     * without scanning.
     */
    public final void includeEntityTypes(Class... entityClasses) {
        this.referencedTypes = new LinkedHashSet<>();
        for (Class entityClass : entityClasses) {
            EntityType entity = database.getEntityType(entityClass);
            this.referencedTypes.add(entity);
        }
        if (entityTypes == null) {
            entityTypes = new LinkedHashSet<>();
        }
        entityTypes.addAll(this.referencedTypes);
    }
}
