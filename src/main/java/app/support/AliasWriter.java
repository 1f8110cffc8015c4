/*
 * Renders an expression as a bound placeholder with an alias, "? AS name", and registers the
 * expression together with its value from the alias map as a query parameter.
 */
package app.support;

import io.requery.sql.Keyword;

import java.util.Map;

public final class AliasWriter implements io.requery.sql.QueryBuilder.Appender {
    public final SqlWriter mapper;
    public final Map aliases;

    public AliasWriter(SqlWriter visitor, Map aliases) {
        this.mapper = visitor;
        this.aliases = aliases;
    }

    @Override
    public final void append(io.requery.sql.QueryBuilder out, Object value) {
        // The value must be an Expression, or this cast throws.
        Expression expression = (Expression) value;
        out.append("? ", false);
        out.keyword(Keyword.AS);
        out.append(expression.getName(), false);
        ((DefaultSqlWriter) this.mapper).parameters.add(expression, this.aliases.get(expression));
    }
}
