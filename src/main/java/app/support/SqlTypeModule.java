/*
 * Registers requery type mappings. SQL type codes -3 and -2 map to byte arrays through
 * BinaryTypeMapping, and -9 maps to BlobOrStringType(1). The name "current_date" is aliased to
 * CurrentDateFunction.
 */
package app.support;

import io.requery.sql.Keyword;

import java.sql.ResultSet;
import java.sql.SQLException;

public final class SqlTypeModule extends BaseAnalyzer {
    @Override
    public final void registerMappings(Marker23 registry) {
        // Each binary mapping carries its own type code, which createDefault later switches on.
        BinaryTypeMapping binaryTypeMapping = new BinaryTypeMapping(-3);
        TypeRegistry typeRegistry = (TypeRegistry) registry;
        typeRegistry.putType(-3, binaryTypeMapping);
        BinaryTypeMapping binaryTypeMapping2 = new BinaryTypeMapping(-2);
        typeRegistry.putType(-2, binaryTypeMapping2);
        BlobOrStringType blobOrStringType = new BlobOrStringType(1);
        typeRegistry.putType(-9, blobOrStringType);
        // The key's true flag is passed along with the function name "current_date".
        typeRegistry.aliasFunction(new FunctionExpression.FieldKey("current_date", true), CurrentDateFunction.class);
    }

    public static final class BinaryTypeMapping extends ColumnType<byte[]> {
        @Override
        public final String getColumnName() {
            // The column name is the fixed text "for bit data" for both binary codes.
            return "for bit data";
        }

        @Override
        public final Object createDefault() {
            // Code -3 yields Keyword.VARCHAR and -2 yields "char". Any other code throws
            // IllegalArgumentException, and registerMappings only creates mappings for -3 and -2.
            int sqlType = this.sqlType;
            if (sqlType != -3) {
                if (sqlType == -2) {
                    return "char";
                }
                throw new IllegalArgumentException();
            }
            return Keyword.VARCHAR;
        }

        @Override
        public final Object readValue(ResultSet resultSet, int row) throws SQLException {
            // The int is passed to getBytes as the column index. wasNull is checked after the read
            // so an SQL NULL comes back as null.
            byte[] bytes = resultSet.getBytes(row);
            if (resultSet.wasNull()) {
                return null;
            }
            return bytes;
        }

        public BinaryTypeMapping(int sqlType) {
            super(byte[].class, sqlType);
        }

        @Override
        public final Integer getScale() {
            // Both binary mappings report a scale of 32.
            return 32;
        }
    }
}
