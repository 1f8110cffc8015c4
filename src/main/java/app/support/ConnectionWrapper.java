/*
 * Wraps the given JDBC connection through ForwardingConnection and overrides close so that calling
 * it does nothing.
 */
package app.support;

import java.sql.Connection;
import java.sql.SQLException;

public final class ConnectionWrapper extends ForwardingConnection {
    // leaves the wrapped connection open
    @Override
    public void close() throws SQLException {
    }

    public ConnectionWrapper(Connection connection) {
        super(connection);
    }
}
