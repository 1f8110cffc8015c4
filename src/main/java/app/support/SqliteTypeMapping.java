/*
 * Requery platform module for a SQL dialect. It maps Boolean columns to BIT, aliases the
 * "getutcdate" function to CurrentDateFunction, and supplies custom writers. Those writers end
 * upserts with ";", render generated keys as IDENTITY(1, 1), default a missing offset to 0, and
 * add a grouping to limited queries that have none.
 */
package app.support;

import io.requery.sql.Keyword;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class SqliteTypeMapping extends ModuleBase {

    /**
     * One shared instance is returned by every generatedColumnWriter call, while the other writer
     * getters build a new object each time.
     */
    public final IdentityKeyword identityConfig = new IdentityKeyword();

    @Override
    public final void registerTypes(TypeRegistry registry) {
        BooleanType booleanType = new BooleanType();
        // Assumes the registry is a RegistryImpl; any other implementation fails with
        // ClassCastException.
        RegistryImpl mapping = (RegistryImpl) registry;
        // Columns declared as Types.BOOLEAN now use BooleanType, which reports itself as
        // Types.BIT.
        mapping.replaceType(Types.BOOLEAN, booleanType);
        mapping.aliasFunction(new SqlFunction.ConfigOption("getutcdate", false), CurrentDateFunction.class);
    }

    @Override
    public final boolean supportsFeature() {
        return false;
    }

    @Override
    public final StatementWriter<Map<ExpressionColumn<?>, Object>> mapWriter() {
        return new MapProcessor();
    }

    @Override
    public final GeneratedColumnWriter generatedColumnWriter() {
        return identityConfig;
    }

    @Override
    public final StatementWriter<OffsetRange> limitWriter() {
        // IntegerType is returned as the limit writer; it only adjusts the offset.
        return new IntegerType();
    }

    @Override
    public final StatementWriter<KeyedSetProvider> selectWriter() {
        return new SequenceTypeProcessor();
    }

    public static final class IntegerType extends PagingClauseWriter {

        @Override
        public final void writeOffsetFetch(io.requery.sql.QueryBuilder writer, Integer limit, Integer offset) {
            // For example, limit 10 with no offset is written as limit 10, offset 0.
            super.writeOffsetFetch(writer, limit, offset == null ? 0 : offset);
        }
    }

    public static final class IdentityKeyword implements GeneratedColumnWriter {

        @Override
        public final void writeGeneratedColumn(io.requery.sql.QueryBuilder writer) {
            // Emits the IDENTITY keyword followed by the two values 1 and 1 inside parentheses.
            Integer one = 1;
            writer.keyword(Keyword.IDENTITY);
            writer.openParenthesis();
            writer.append(one, true);
            writer.comma();
            writer.append(one, true);
            writer.closeParenthesis();
        }

        @Override
        public final boolean skipsTypeName() {
            // With both flags false, the column's type name is written and no key postfix is
            // added.
            return false;
        }

        @Override
        public final boolean requiresKeyPostfix() {
            return false;
        }
    }

    public static final class BooleanType extends ColumnType implements BooleanTypeHandler {

        public BooleanType() {
            // Maps the Java Boolean type to JDBC BIT.
            super(Boolean.class, Types.BIT);
        }

        @Override
        public final Object createDefault() {
            return "bit";
        }

        @Override
        public final Object readValue(ResultSet results, int index) throws SQLException {
            // JDBC getBoolean returns false for SQL NULL, so wasNull is what separates a stored
            // false from a NULL.
            Boolean value = results.getBoolean(index);
            if (results.wasNull()) {
                return null;
            }
            return value;
        }

        @Override
        public final boolean readValue3(ResultSet results, int index) throws SQLException {
            // The primitive variant cannot express NULL and reads it as false.
            return results.getBoolean(index);
        }

        @Override
        public final void bindValue(PreparedStatement statement, int index, boolean value) throws SQLException {
            statement.setBoolean(index, value);
        }
    }

    /**
     * Select writer that may add a GROUP BY before delegating to the standard select writer.
     */
    public final class SequenceTypeProcessor extends SelectWriter {
        SequenceTypeProcessor() {
        }

        @Override
        public void writeStatement(SqlWriter writer, KeyedSetProvider statement) {
            // with a limit and no grouping, group by the first association attribute
            if (statement instanceof QueryBuilder) {
                QueryBuilder query = (QueryBuilder) statement;
                if (query.limit != null) {
                    Set groupBy = query.groupings;
                    if (groupBy == null || groupBy.isEmpty()) {
                        Set types = query.referencedTypes;
                        if (types != null && !types.isEmpty()) {
                            // Only the first referenced type in iteration order is examined, and
                            // the loop stops at its first association attribute. If none exists,
                            // the groupings are left as they were.
                            Type<?> type = (Type<?>) types.iterator().next();
                            for (Object element : type.getAttributes()) {
                                Attribute attribute = (Attribute) element;
                                if (attribute.isAssociation()) {
                                    if (query.groupings == null) {
                                        // LinkedHashSet keeps insertion order. The grouping is
                                        // added to the query object itself, so it stays on the
                                        // query after this statement is written.
                                        query.groupings = new LinkedHashSet<>();
                                    }
                                    query.groupings.add((ExpressionColumn<?>) attribute);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            // Runs whether or not a grouping was added.
            super.writeStatement(writer, statement);
        }
    }

    /**
     * Writes the upsert statement as the base builder does, then ends it with ";" on the context
     * output. The writer must be a QueryContext.
     */
    public static final class MapProcessor extends UpsertStatementBuilder {

        @Override
        public final void writeStatement(SqlWriter writer,
                                   Map<ExpressionColumn<?>, Object> statement) {
            super.writeStatement(writer, statement);
            QueryContext context = (QueryContext) writer;
            context.output.append(";", false);
        }
    }
}
