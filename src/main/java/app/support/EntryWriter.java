/*
 * Appender that writes the key of a map entry into a query. Attribute keys go through the
 * builder's attribute method, and keys of any other expression type are written by name, followed
 * by a space.
 */
package app.support;

import io.requery.sql.QueryBuilder;

import java.util.Map;

public final class EntryWriter implements QueryBuilder.Appender {
    @Override
    public final void append(QueryBuilder kVar, Object obj) {
        ColumnAttributes qVar = (ColumnAttributes) ((Map.Entry) obj).getKey();
        boolean z = false;
        switch (qVar.getExpressionType()) {
            case ATTRIBUTE:
                QueryAttribute attributes = (QueryAttribute) qVar;
                if (!attributes.isForeignKey()) {
                    kVar.attribute(attributes);
                    return;
                }
                // An attribute that is a foreign key is refused.
                throw new IllegalStateException();
            default:
                kVar.append(qVar.getName(), z);
                kVar.space();
                return;
        }
    }
}
