/*
 * Transaction handle that can begin with an isolation level or as a nested transaction, commit,
 * roll back and report whether it is active.
 */
package app.support;

import io.requery.TransactionIsolation;

public interface Transaction2 extends AutoCloseable {
    Transaction2 begin(TransactionIsolation transactionIsolation);

    Transaction2 beginNested();

    /**
     * close is redeclared without a checked exception, so try-with-resources needs no catch block.
     */
    @Override
    void close();

    void commit();

    boolean isActive();

    void rollback();
}
