/*
 * A column definition that always reports itself supported and not postfix, and writes its held
 * value into a requery query builder as a string.
 */
package app.support;

public final class AutoIncrementColumn implements ColumnDefinition {
    /**
     * Set by either constructor, and read by appendTo, which casts it to String.
     */
    public Object value;

    public AutoIncrementColumn(Object obj) {
        this.value = obj;
    }

    // Kind 2 holds the "auto_increment" keyword, any other kind holds fresh column options
    public AutoIncrementColumn(int kind) {
        this(kind != 2 ? new ColumnOptions() : "auto_increment");
    }

    @Override
    public final boolean isSupported() {
        return true;
    }

    @Override
    public final boolean isPostfix() {
        return false;
    }

    @Override
    public final void appendTo(io.requery.sql.QueryBuilder builder) {
        builder.append((String) this.value, false);
    }
}
