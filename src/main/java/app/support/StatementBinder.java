/*
 * Writes an entity by calling its flush; the entity must be a FlushableEntity and the writer a
 * QueryContext.
 */
package app.support;

public final class StatementBinder implements StatementWriter {
    @Override
    public final void write(SqlWriter sqlWriter, Object entity) {
        FlushableEntity flushableEntity = (FlushableEntity) entity;
        io.requery.sql.QueryBuilder connection = ((QueryContext) sqlWriter).connection;
        flushableEntity.flush();
    }
}
