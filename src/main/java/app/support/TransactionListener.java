/*
 * Hooks called before and after a transaction begins, commits or rolls back; the begin hooks get
 * the isolation level, the others a set of entity types.
 */
package app.support;

import io.requery.TransactionIsolation;

import java.util.Set;

public interface TransactionListener {
    void afterBegin(TransactionIsolation transactionIsolation);

    void afterCommit(Set<EntityType<?>> set);

    void afterRollback(Set<EntityType<?>> set);

    void beforeBegin(TransactionIsolation transactionIsolation);

    void beforeCommit(Set<EntityType<?>> set);

    void beforeRollback(Set<EntityType<?>> set);
}
