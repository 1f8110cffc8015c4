/*
 * Supplies PostgreSQL-specific settings to requery. configure registers binary, NVARCHAR and UUID
 * column types in the given type map. Identity columns are written as serial and generated by the
 * database, xmin is named as a version column but disabled, and upserts use INSERT ... ON
 * CONFLICT. The identity and version objects are shared single instances, while every request for
 * a clause or upsert writer builds a new one.
 */
package app.support;

import io.requery.sql.Keyword;
import io.requery.sql.QueryBuilder;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;
import java.util.UUID;

public final class PostgresTypeMappings extends BaseAnalyzer {

  public final IdentityBehavior identityBehavior = new IdentityBehavior();
  public final XminVersionColumn versionColumn = new XminVersionColumn();

  /**
   * Maps byte[] to the given JDBC type code and reports bytea as its default PostgreSQL type name.
   */
  public static final class ByteaType extends JdbcTypeBase<byte[]> {
    public ByteaType(int sqlType) {
      super(byte[].class, sqlType);
    }

    @Override
    public final Object createDefault() {
      return "bytea";
    }

    @Override
    public final Object readValue2(ResultSet results, int column) throws SQLException {
      byte[] value = results.getBytes(column);
      // wasNull reports on the last column read, so it must come after getBytes. An SQL NULL
      // becomes null whatever getBytes returned.
      return results.wasNull() ? null : value;
    }
  }

  public static final class UuidType extends JdbcTypeBase {
    public UuidType() {
      // 2000 is java.sql.Types.JAVA_OBJECT. Binding uses setObject, so the driver receives the
      // UUID object itself rather than a string.
      super(UUID.class, 2000);
    }

    @Override
    public final void bindValue(PreparedStatement statement, int index, Object value)
        throws SQLException {
      statement.setObject(index, (UUID) value);
    }

    @Override
    public final Object createDefault() {
      return "uuid";
    }
  }

  /** Writes INSERT ... VALUES ... ON CONFLICT (keys) DO UPDATE SET ... for the given values. */
  public static final class UpsertWriter implements StatementWriter {
    @Override
    public final void write(Consumer2 writer, Object values) {
      // Keys are the columns to write and values their values. The entity type, and with it the
      // conflict key columns, come from the first key only, so an empty map throws
      // NoSuchElementException here.
      Map map = (Map) values;
      QueryBuilder builder = ((QueryContext) writer).builder;
      EntityType type = ((EntityAttribute) map.keySet().iterator().next()).getEntityType();

      builder.keyword(Keyword.INSERT, Keyword.INTO);
      builder.tableNames(map.keySet());
      builder.openParenthesis();
      builder.commaSeparatedExpressions(map.keySet());
      builder.closeParenthesis();
      builder.space();
      builder.keyword(Keyword.VALUES);
      builder.openParenthesis();
      // Values are emitted in the same keySet iteration order as the column list above, which
      // keeps each value aligned with its column.
      builder.commaSeparated(map.keySet(), new ParameterBinder(writer, map));
      builder.closeParenthesis();
      builder.space();

      builder.keyword(Keyword.ON, Keyword.CONFLICT);
      builder.openParenthesis();
      // The conflict target is the entity's key attributes, for example (id) for a single-key
      // table. A row whose key already exists takes the update branch.
      builder.commaSeparated(type.getKeyAttributes(), (qb, attribute) -> qb.attribute((io.requery.meta.Attribute) attribute));
      builder.closeParenthesis();
      builder.space();

      builder.keyword(Keyword.DO, Keyword.UPDATE, Keyword.SET);
      // Every written column, key columns included, appears in the SET list.
      builder.commaSeparated(map.keySet(), new ExcludedUpsertBuilder());
    }
  }

  public static final class IdentityBehavior implements IdentityPolicy {
    /**
     * Ids come from the database and are not read back from the insert.
     */
    @Override
    public final boolean isReturnedOnInsert() {
      return false;
    }

    @Override
    public final boolean isGenerated() {
      return true;
    }

    @Override
    public final void appendIdentity(QueryBuilder builder) {
      builder.append("serial", false);
    }
  }

  public static final class XminVersionColumn implements NamedItem {
    @Override
    public final String getName() {
      return "xmin";
    }

    @Override
    public final boolean isEnabled() {
      // The xmin name is reported, but the column is marked as disabled.
      return false;
    }
  }

  @Override
  public final void configure(Marker23 mapping) {
    // -2 and -3 are java.sql.Types BINARY and VARBINARY, and each gets its own ByteaType so the
    // type code matches the column. -9 is NVARCHAR.
    ByteaType byteArrayType = new ByteaType(-2);
    BaseTypeAdapterFactory typeMap = (BaseTypeAdapterFactory) mapping;
    typeMap.register(-2, byteArrayType);
    typeMap.register(-3, new ByteaType(-3));
    typeMap.register(-9, new BlobOrStringType(1));
    // UUID is registered by its Java class rather than by an SQL type code.
    typeMap.registerType(UUID.class, new UuidType());
  }

  @Override
  public final IdentityPolicy getIdentityPolicy() {
    return identityBehavior;
  }

  @Override
  public final StatementWriter getClauseWriter() {
    // A new writer is built on every call and nothing is cached, as with getUpsertWriter.
    return new BaseClauseWriter();
  }

  @Override
  public final NamedItem getVersionColumn() {
    return versionColumn;
  }

  @Override
  public final StatementWriter<Map<Expression<?>, Object>> getUpsertWriter() {
    return new UpsertWriter();
  }
}
