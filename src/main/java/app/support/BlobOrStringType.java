/*
 * Column type handler with two modes chosen by kind: kind 1 handles a VARCHAR string with scale
 * 255, other kinds handle Blob columns; the JDBC class, SQL type code, default keyword and read
 * call all switch on kind.
 */
package app.support;

import io.requery.sql.Keyword;

import java.sql.Blob;
import java.sql.ResultSet;
import java.sql.SQLException;

public final class BlobOrStringType extends JdbcTypeBase {

    public final int kind;

    public BlobOrStringType(int i) {
        // 12 and 2004 are the java.sql.Types codes for VARCHAR and BLOB.
        super(i != 1 ? Blob.class : String.class, i != 1 ? 2004 : 12);
        this.kind = i;
    }

    @Override
    public final Object createDefault() {
        switch (this.kind) {
            default:
                // Only kind 0 yields BLOB; kind 1 and any other value yield VARCHAR.
                switch (this.kind) {
                    case 0:
                        return Keyword.BLOB;
                    default:
                        return Keyword.VARCHAR;
                }
        }
    }

    @Override
    public final Object readValue2(ResultSet resultSet, int i) throws SQLException {
        switch (this.kind) {
            case 0:
                return resultSet.getBlob(i);
            default:
                return resultSet.getString(i);
        }
    }

    @Override
    public final Integer getScale() {
        switch (this.kind) {
            case 1:
                return 255;
            default:
                return null;
        }
    }

    @Override
    public final Object read(ResultSet resultSet, int i) throws SQLException {
        switch (this.kind) {
            case 1:
                return resultSet.getString(i);
            default:
                return super.read(resultSet, i);
        }
    }

    @Override
    public final boolean hasLength() {
        switch (this.kind) {
            case 1:
                return true;
            default:
                // Other kinds report a length only if this instance is a LengthTypes.WithLength.
                return (Object) this instanceof LengthTypes.WithLength;
        }
    }
}
