/*
 * Prepares JDBC statements for a requery entity write, binds their parameters and copies generated
 * keys back. prepare chooses the generated-keys mode from whether a writer callback was given.
 * bindParameters writes each key/value pair of QueryArgs. After execution, readGeneratedKeys reads
 * the first row of generated keys into the callback's entity.
 */
package app.support;

import io.requery.sql.EntityWriter;
import io.requery.sql.EntityWriter$b;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;

/**
 * Handles binding parameters and reading auto-generated keys for prepared statements.
 */
public abstract class StatementBinder3 {

    public final io.requery.sql.l context;
    public final WriterCallback writerCallback;
    public final EntityModelSource typeMapper;

    public StatementBinder3(EntityContextSource contextSource, EntityWriter$b callback) {
        this.context = contextSource;
        writerCallback = callback;
        typeMapper = contextSource.getModel();
    }

    public final void bindParameters(PreparedStatement statement, QueryArgs values) throws SQLException {
        int i = 0;
        while (i < values.keys.size()) {
            ExpressionColumn c = values.keys.get(i);
            Object value = values.values.get(i);
            // Lazy columns have their value transformed before binding.
            if (c instanceof ColumnAttributes && ((ColumnAttributes) c).isLazy())
                value = CommonUtils3.applyTransform(((ColumnAttributes) c), value);

            Class type;
            if (value == null)
                type = null;
            else type = value.getClass();

            // A value whose class is a known entity type is bound as that entity's key, converted
            // by the key attribute, which also replaces the column used.
            if (type != null && typeMapper.hasType(type)) {
                ColumnAttributes r = typeMapper.getEntityType(type).getKeyAttribute();
                if (r != null) {
                    value = r.getConverter().get(value);
                    c = (ExpressionColumn) r;
                }
            }
            ((ParameterMapping) context.a()).write(c, statement, ++i, value);
        }
    }

    public final PreparedStatement prepare(String statementString, Connection connection) throws SQLException {
        // With a callback, the statement either receives the writer's n or requests
        // RETURN_GENERATED_KEYS, depending on context.f().h(). Without one, no keys are requested.
        if (writerCallback != null)
            return context.f().h() ?
                    connection.prepareStatement(statementString,
                            ((EntityWriter$b) writerCallback).this$0.n)
                    : connection.prepareStatement(statementString, Statement.RETURN_GENERATED_KEYS);
        else
            return connection.prepareStatement(statementString, Statement.NO_GENERATED_KEYS);
    }

    public final void readGeneratedKeys(PreparedStatement statement) throws SQLException {
        if (writerCallback == null)
            return;

        // try-with-resources closes the key ResultSet even when reading fails.
        try (ResultSet keys = statement.getGeneratedKeys()) {
            EntityWriter$b callback = (EntityWriter$b) writerCallback;
            // Only the first generated row is read; an empty result leaves the entity unchanged.
            if (keys.next()) {
                EntityWriter writer = callback.this$0;
                EntityHolder entity = callback.val$a;
                ColumnAttributes keyAttribute = writer.i;
                if (keyAttribute != null) {
                    writer.i(keyAttribute, entity, keys);
                } else {
                    // No single key attribute: read every generated key attribute
                    for (Iterator iterator = writer.c.R().iterator(); iterator.hasNext();) {
                        ColumnAttributes attribute = (ColumnAttributes) iterator.next();
                        writer.i(attribute, entity, keys);
                    }
                }
            }
        }
    }

}
