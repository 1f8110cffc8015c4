/*
 * Contract for binding data to a java.sql Statement: clearing bindings, binding by index, and
 * binding values from a KeyValueList under a string key, either plainly or by name.
 */
package app.support;

import java.sql.Statement;

public interface StatementBinder2 {
    void clearBindings(Statement statement);

    void bindValue(Statement statement, String str, KeyValueList keyValueList);

    void bindIndex(int i, Statement statement);

    void bindNamedValue(Statement statement, String str, KeyValueList keyValueList);
}
