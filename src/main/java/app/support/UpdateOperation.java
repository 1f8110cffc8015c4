/*
 * Runs an update query asynchronously and yields the count of affected rows. The compute step
 * renders the SQL, joins or begins a transaction, binds the query arguments into a prepared
 * statement and executes it. Along the way it notifies the statement listener and reads generated
 * keys. A transaction begun here is committed on success and then closed; on failure it is closed,
 * with any close error suppressed onto the original. SQLExceptions are wrapped together with the
 * SQL text.
 */
package app.support;

import io.requery.sql.EntityWriter$b;
import io.requery.sql.StatementExecutionException;
import io.requery.Transaction;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.LinkedHashSet;

public class UpdateOperation extends StatementBinder3 implements ValueResolver<ValueCallable<Integer>> {
    public UpdateOperation(EntityContextSource contextSource) {
        // No writer callback is passed to the base class with this constructor.
        super(contextSource, null);
    }

    public UpdateOperation(EntityContextSource contextSource, EntityWriter$b writerCallback) {
        super(contextSource, writerCallback);
    }

    @Override
    public ValueCallable<Integer> resolve(final QueryBuilder<ValueCallable<Integer>> query) {
        // resolve itself runs no SQL; the work happens in compute, and the returned object is
        // built with the context's executor.
        return new LazyAsyncValue<Integer>(this.context.executor()) {
            @Override
            public final Integer compute() {
                QueryContext queryContext = new QueryContext(UpdateOperation.this.context, query);
                String sql = queryContext.sql();
                DataStoreProvider dataStoreProvider = UpdateOperation.this.context.dataStoreProvider();
                LinkedHashSet entityTypes = query.referencedTypes;
                try {
                    Transaction transaction = dataStoreProvider.dataStore;
                    // Only a transaction started here is committed and closed here
                    boolean managed = false;
                    // When active() is false, begin() is called here and this operation owns the commit and
                    // the close.
                    if (!transaction.active()) {
                        transaction.begin();
                        managed = true;
                    }

                    // Null referenced types skip addToTransaction entirely.
                    if (entityTypes != null) {
                        transaction.addToTransaction(entityTypes);
                    }

                    int result;
                    try {
                        // Try-with-resources closes the statement before the connection, so the
                        // commit runs after the statement is closed but while the connection is
                        // still open.
                        try (Connection connection = UpdateOperation.this.context.getConnection()) {
                            CompositeStatementListener statementListener = UpdateOperation.this.context.statementListener();
                            try (PreparedStatement statement = UpdateOperation.this.prepare(sql, connection)) {
                                QueryArgs queryArgs = queryContext.arguments;
                                UpdateOperation.this.bindParameters(statement, queryArgs);
                                statementListener.bindNamedValue(statement, sql, queryArgs);
                                // executeUpdate returns the affected row count, which becomes the
                                // result.
                                result = statement.executeUpdate();
                                statementListener.bindIndex(result, statement);
                                UpdateOperation.this.readGeneratedKeys(statement);
                            }
                            if (managed) {
                                transaction.commit();
                            }
                        }
                    } catch (Throwable failure) {
                        // On any failure, a transaction begun here is closed without a commit. A
                        // close failure is attached as suppressed, so the original failure is the
                        // one that propagates.
                        if (managed) {
                            try {
                                transaction.close();
                            } catch (Throwable closeFailure) {
                                failure.addSuppressed(closeFailure);
                            }
                        }
                        throw failure;
                    }

                    // Reached only on success, after the commit.
                    if (managed) {
                        transaction.close();
                    }
                    return result;
                } catch (SQLException e) {
                    // Only SQLException is wrapped; other failures propagate as thrown.
                    throw new StatementExecutionException(e, sql);
                }
            }
        };
    }

}
