/*
 * Supplies JDBC connections; each call may throw SQLException when none can be opened.
 */
package app.support;

import java.sql.Connection;
import java.sql.SQLException;

public interface ConnectionProvider {
    Connection getConnection() throws SQLException;
}
