/*
 * Read-only set of the settings a requery SQL store is built from: the connection provider, entity
 * model and registry, table and column name mappers, statement cache and binders, batching,
 * listeners, an executor, and transaction isolation and mode. Nothing here sets any value;
 * implementations supply every one.
 */
package app.support;

import io.requery.TransactionIsolation;
import io.requery.sql.TransactionMode;

import java.util.Set;
import java.util.concurrent.Executor;

public interface TransactionConfiguration {
    AdapterContext getAdapterContext();

    int getBatchSize();

    ConnectionProvider getConnectionProvider();

    NameMapper<String, String> getColumnMapper();

    Executor getExecutor();

    Set<PersistenceListener> getPersistenceListeners();

    EntityRegistry getRegistry();

    EntityModelSource getModelSource();

    StatementCache getStatementCache();

    NameMapper<String, String> getTableMapper();

    Set<StatementBinder> getStatementBinders();

    Set<TypeSupplier<TypeDefinition>> getTypeListeners();

    TransactionIsolation getTransactionIsolation();

    TransactionMode getTransactionMode();

    boolean isBatchEnabled();

    boolean isCacheEnabled();

    boolean isQuoteTableNames();
}
