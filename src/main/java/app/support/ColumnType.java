/*
 * Base mapping between a Java type and a JDBC SQL type code. It binds values to prepared
 * statements, reads them back from result sets, and defines equality over the type's default, SQL
 * code, nullability, column name and scale. Subclasses supply createDefault and may override name,
 * scale and nullability.
 */
package app.support;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;

public abstract class ColumnType<T> implements SqlTypeHandler<T> {
    public final Class<T> javaType;
    public final int sqlType;

    public ColumnType(Class<T> javaType, int sqlType) {
        this.javaType = javaType;
        this.sqlType = sqlType;
    }

    @Override
    abstract public Object createDefault();

    @Override
    public final boolean equals(Object obj) {
        boolean booleanValue = false;
        if (obj instanceof SqlTypeHandler) {
            SqlTypeHandler columnType = (SqlTypeHandler) obj;
            // Compares against any SqlTypeHandler, not only ColumnType subclasses.
            if (Intrinsics.areEqual(createDefault(), columnType.createDefault())
                    && this.sqlType == columnType.getSqlType()
                    && isNullable() == columnType.isNullable()
                    && Intrinsics.areEqual(getColumnName(), columnType.getColumnName())
                    && Intrinsics.areEqual(getScale(), columnType.getScale())) {
                booleanValue = true;
            }
        }
        return booleanValue;
    }

    @Override
    public String getColumnName() {
        return null;
    }

    @Override
    public Integer getScale() {
        return null;
    }

    @Override
    public final int getSqlType() {
        return this.sqlType;
    }

    @Override
    public final int hashCode() {
        // Leaves out isNullable; equal objects share it anyway, so hashCode stays consistent with
        // equals.
        return Arrays.hashCode(new Object[]{createDefault(), Integer.valueOf(this.sqlType), getScale(), getColumnName()});
    }

    @Override
    public boolean isNullable() {
        // True only for BinaryTypeMapping instances; every other subclass is non-nullable unless
        // it overrides this.
        return this instanceof SqlTypeModule.BinaryTypeMapping;
    }

    @Override
    public T readValue(ResultSet resultSet, int i) throws SQLException {
        T cast = this.javaType.cast(resultSet.getObject(i));
        // wasNull only reports on the last column read, so it must come after getObject.
        if (resultSet.wasNull()) {
            return null;
        }
        return cast;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(createDefault());
        if (isNullable()) {
            // For example, a default that prints as T, nullable, with scale 16 and no column name
            // gives T(16).
            sb.append("(");
            sb.append(getScale());
            sb.append(")");
        }
        String columnName = getColumnName();
        if (columnName != null) {
            sb.append(" ");
            sb.append(columnName);
        }
        return sb.toString();
    }

    @Override
    public void bindValue(PreparedStatement preparedStatement, int i, T t) throws SQLException {
        if (t == null) {
            preparedStatement.setNull(i, this.sqlType);
            return;
        }
        preparedStatement.setObject(i, t, this.sqlType);
    }
}
