package app.support;

import io.requery.sql.k;

import java.util.Map;

public final class EntryWriter implements k.b {
    @Override
    public final void a(k kVar, Object obj) {
        // obj must be a Map.Entry whose key is ColumnAttributes.
        ColumnAttributes qVar = (ColumnAttributes) ((Map.Entry) obj).getKey();
        boolean z = false;
        switch (qVar.getExpressionType()) {
            case ATTRIBUTE:
                QueryAttribute attributes = (QueryAttribute) qVar;
                if (!attributes.isForeignKey()) {
                    kVar.c(attributes);
                    return;
                }
                // A foreign-key attribute throws IllegalStateException; other expression types go
                // through the name path below.
                throw new IllegalStateException();
            default:
                kVar.b(qVar.getName(), z);
                kVar.l();
                return;
        }
    }
}
