package app.support;

public final class ExcludedUpsertBuilder implements io.requery.sql.k.b {
    @Override // io.requery.sql.k.b
    public final void a(io.requery.sql.k builder, Object column) {
        ExpressionColumn expressionColumn = (ExpressionColumn) column;
        builder.c((QueryExpression) expressionColumn);
        StringBuilder sb = new StringBuilder();
        sb.append("= EXCLUDED.");
        String name = expressionColumn.getName();
        sb.append(name);
        builder.b(sb.toString(), false);
    }
}
