/*
 * Runs one SQL query built from a QueryBuilder and reads the rows through ResultReader-backed
 * cursors. Each iterator call builds the SQL again, opens a new statement, executes it and records
 * the cursor in openCursors. firstOrNull, first, collect and toList each open one cursor and close
 * it when done. close closes every open cursor and blocks later iterator calls.
 */
package app.support;

import io.requery.sql.StatementExecutionException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public final class QueryResultIterable<E> implements ResultSupplier, QueryProvider<Object>, Iterable {
    public final Set<? extends ExpressionColumn<?>> attributes;
    public final io.requery.sql.l connection;
    /**
     * These are the JDBC values for a read-only result set (1007) that moves forward only (1003,
     * the type set above).
     */
    public final int resultSetConcurrency;
    public final int resultSetType;
    public final QueryBuilder<?> query;
    public String queryString;
    public final ResultReader<E> mapper;
    /**
     * Taken from the query's limit, just like limit itself.
     */
    public final Integer fetchSize;
    public final Integer limit;
    /**
     * Every cursor returned by iterator is queued here until closeOpenCursors closes it.
     */
    public final ConcurrentLinkedQueue openCursors = new ConcurrentLinkedQueue();
    public final AtomicBoolean closed = new AtomicBoolean();
    /**
     * False when the driver connection is a ConnectionWrapper. The value comes from the last
     * iterator call and is passed to each new cursor.
     */
    public boolean unwrapped = true;

    public QueryResultIterable(io.requery.sql.l lVar, QueryBuilder<?> queryBuilder, ResultReader<E> resultReader) {
        this.limit = queryBuilder.limit;
        this.query = queryBuilder;
        this.connection = lVar;
        this.mapper = resultReader;
        this.attributes = queryBuilder.selection;
        this.fetchSize = queryBuilder.limit;
        this.resultSetType = 1003;
        this.resultSetConcurrency = 1007;
    }

    @Override
    public final Object firstOrNull() {
        ResultSetIterator<Object> iterator = (ResultSetIterator<Object>) iterator();
        try {
            // An empty result gives null rather than an error.
            Object value = iterator.hasNext() ? iterator.next() : null;
            iterator.close();
            return value;
        } catch (Throwable th) {
            try {
                // The cursor is closed even when reading fails. If the close also fails, that
                // error is added as suppressed to the first one, which is then rethrown.
                throw th;
            } finally {
                try {
                    iterator.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
            }
        }
    }

    @Override
    public final Collection collect(AbstractCollection collection) {
        ResultSetIterator<Object> iterator = (ResultSetIterator<Object>) iterator();
        try {
            while (iterator.hasNext()) {
                collection.add(iterator.next());
            }
            iterator.close();
            return collection;
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                try {
                    iterator.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
            }
        }
    }

    @Override
    public final List<Object> toList() {
        ArrayList arrayList;
        Integer num = this.limit;
        if (num == null) {
            arrayList = new ArrayList();
        } else {
            // The query limit is used as the starting capacity. With no limit, the list starts at
            // the default size.
            arrayList = new ArrayList(num.intValue());
        }
        collect(arrayList);
        // The returned list cannot be modified.
        return Collections.unmodifiableList(arrayList);
    }

    public final void closeOpenCursors() {
        // The compare-and-set lets only the first call drain the queue. Later calls do nothing,
        // and iterator throws from then on.
        if (this.closed.compareAndSet(false, true)) {
            for (ClosingIterator cursor = (ClosingIterator) this.openCursors.poll(); cursor != null; cursor = (ClosingIterator) this.openCursors.poll()) {
                cursor.close();
            }
        }
    }

    @Override
    public final Object first() {
        ResultSetIterator<Object> iterator = (ResultSetIterator<Object>) iterator();
        try {
            // There is no check that a row exists first, so an empty result is left to the
            // cursor's next.
            Object next = iterator.next();
            iterator.close();
            return next;
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                try {
                    iterator.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
            }
        }
    }

    @Override
    public final ClosingIterator<Object> iterator() {
        ResultSetIterator<Object> resultSetIterator;
        boolean hasArguments;
        boolean plainConnection;
        // After close, any new iteration throws IllegalStateException.
        if (!this.closed.get()) {
            Statement statement = null;
            try {
                QueryContext queryContext = new QueryContext(this.connection, this.query);
                // The SQL is built again on every call and saved in queryString, which the error
                // path also uses.
                this.queryString = queryContext.toSql();
                KeyValueList keyValueList = queryContext.args;
                boolean noArguments = keyValueList.keys.size() == 0;
                if (!noArguments) {
                    hasArguments = true;
                } else {
                    hasArguments = false;
                }
                Connection connection = this.connection.getConnection();
                if (!(connection instanceof ConnectionWrapper)) {
                    plainConnection = true;
                } else {
                    plainConnection = false;
                }
                this.unwrapped = plainConnection;
                if (!hasArguments) {
                    // A query without arguments uses a plain Statement and passes the SQL to
                    // executeQuery. A query with arguments uses a PreparedStatement.
                    statement = connection.createStatement(this.resultSetType, this.resultSetConcurrency);
                } else {
                    statement = connection.prepareStatement(this.queryString, this.resultSetType, this.resultSetConcurrency);
                }
                Integer num = this.fetchSize;
                // With no limit the fetch size is 0, which JDBC treats as leaving the choice to
                // the driver.
                statement.setFetchSize(num == null ? 0 : num.intValue());
                StatementListener listener = this.connection.z();
                // The statement listener sees the statement and its bindings before execution, and
                // clearBindings runs after it.
                listener.bindValue(statement, this.queryString, keyValueList);
                ResultSet executeQuery;
                if (noArguments) {
                    executeQuery = statement.executeQuery(this.queryString);
                } else {
                    PreparedStatement preparedStatement = (PreparedStatement) statement;
                    ValueMapping mapping = this.connection.a();
                    int index = 0;
                    while (index < keyValueList.keys.size()) {
                        ExpressionColumn column = keyValueList.keys.get(index);
                        Object value = keyValueList.values.get(index);
                        if (column instanceof EntityAttribute) {
                            EntityAttribute attribute = (EntityAttribute) column;
                            // referenced entities are bound by the value they point to
                            if (attribute.isForeignKey() && (attribute.isKey() || attribute.isAssociation()) && value != null && column.getClassType().isAssignableFrom(value.getClass())) {
                                value = AttributeValues.referencedValue(attribute, value);
                            }
                        }
                        // The index is raised before the write, so parameters are numbered from 1.
                        // Two arguments are written at positions 1 and 2.
                        index++;
                        ((DefaultValueMapping) mapping).write(column, preparedStatement, index, value);
                    }
                    executeQuery = preparedStatement.executeQuery();
                }
                listener.clearBindings(statement);
                resultSetIterator = new ResultSetIterator<>(this.mapper, executeQuery, this.attributes, this.unwrapped);
            } catch (Exception e) {
                // Any failure, whether in building the SQL, creating the statement or executing
                // it, goes through StatementExecutionException.closing along with the statement
                // (null if it was never created) and the SQL.
                throw StatementExecutionException.closing(statement, e, this.queryString);
            }
        } else {
            throw new IllegalStateException();
        }
        // The cursor is recorded only after the query succeeded, so close can reach it later.
        this.openCursors.add(resultSetIterator);
        return resultSetIterator;
    }

    @Override
    public final void close() {
        closeOpenCursors();
    }

    @Override
    public final QueryBuilder createQuery() {
        return this.query;
    }
}
