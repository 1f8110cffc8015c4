/*
 * Iterator over the rows of a JDBC ResultSet that builds each entity with a ResultReader, reading
 * only the given attributes. hasNext advances the cursor and records this in hasPeeked, so the
 * following next reads that row instead of skipping it. next advances by itself when hasNext was
 * not called. Reaching the end, or a failed advance in hasNext, closes the iterator. Closing
 * releases the result set, its statement and, when requested, the connection, at most once.
 * Equality and hash code follow the identity of the wrapped result set.
 */
package app.support;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.sql.Wrapper;
import java.util.Arrays;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;

public final class ResultSetIterator<E> implements ClosingIterator<E>, Wrapper {
    public final ResultReader<E> mapper;

    public final ResultSet resultSet;

    public final Set<? extends ResultColumn<?>> attributes;

    /**
     * Once true, hasNext returns false and next throws IllegalStateException.
     */
    public boolean closed;

    /**
     * True while the cursor sits on a row that has been advanced to but not yet returned by next.
     */
    public boolean hasPeeked;

    /**
     * Always true from the constructor, so close always tries to release the statement.
     */
    public final boolean closeStatement;

    /**
     * Takes effect only when a statement was obtained, because the connection is reached through
     * that statement.
     */
    public final boolean closeConnection;

    @Override
    public boolean isWrapperFor(final Class<?> iface) throws SQLException {
        return resultSet.isWrapperFor(iface);
    }

    @Override
    public <T> T unwrap(final Class<T> iface) throws SQLException {
        return resultSet.unwrap(iface);
    }

    @Override
    public boolean hasNext() {
        if(closed) {
            return false;
        } else if(this.hasPeeked) {
            return true;
        } else {
            try {
                if(resultSet.next()) {
                    this.hasPeeked = true;
                    return true;
                } else {
                    // Running out of rows releases the resources right away, even if the caller
                    // never calls close.
                    close();
                    return false;
                }
            } catch (SQLException e) {
                // A failing next() closes the iterator and is rethrown unchecked.
                close();
                throw new RuntimeException(e);

            }

        }
    }

    @Override
    public E next() {
        if (closed) {
            throw new IllegalStateException();
        }
        try {
            // Advances only when no row is pending. For example, calling next twice without
            // hasNext reads rows one and two.
            if (!this.hasPeeked && !resultSet.next()) {
                this.hasPeeked = false;
                close();
                throw new NoSuchElementException();
            }

            E entity = (E) this.mapper.read(resultSet, attributes);
            // Clearing the flag makes the next hasNext advance to a new row.
            this.hasPeeked = false;
            return entity;
        } catch (SQLException e) {
            // A failed read or advance surfaces as NoSuchElementException with the SQLException as
            // its cause, and the iterator stays open.
            NoSuchElementException exception = new NoSuchElementException();
            exception.initCause(e);
            throw exception;
        }
    }

    @Override
    public void remove() {
        try {
            // Deleting needs a current row and an updatable result set. A driver that lacks the
            // feature is reported as UnsupportedOperationException.
            if (resultSet.isBeforeFirst()) {
                throw new IllegalStateException();
            }
            if (resultSet.getConcurrency() != ResultSet.CONCUR_UPDATABLE) {
                throw new UnsupportedOperationException();
            }
            resultSet.deleteRow();
        } catch (SQLFeatureNotSupportedException e) {
            throw new UnsupportedOperationException(e);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void close() {
        // Locking on the result set makes concurrent close calls run the release steps only once.
        synchronized (resultSet) {
            if (closed) {
                return;
            }
            // The statement is fetched before the result set closes, since JDBC methods on a
            // closed result set throw.
            Statement statement = null;
            if (closeStatement) {
                try {
                    statement = resultSet.getStatement();
                } catch (SQLException e) {
                    // ignore
                }
            }
            if (resultSet != null) {
                try {
                    resultSet.close();
                } catch (Exception e) {
                    // ignore
                }
            }
            if (statement != null) {
                Connection connection = null;
                try {
                    // The connection is likewise read before the statement is closed.
                    connection = statement.getConnection();
                } catch (SQLException e) {
                    // ignore
                }
                try {
                    statement.close();
                } catch (Exception e) {
                    // ignore
                }

                if (closeConnection) {
                    try {
                        if (connection != null) {
                            connection.close();
                        }
                    } catch (Exception e) {
                        // ignore
                    }
                }
            }
            // Set even when some release step failed, so a failed close is not retried.
            closed = true;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ResultSetIterator) {
            ResultSetIterator that = (ResultSetIterator) o;
            return that.resultSet == resultSet;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes a one-element array of the result set, so two iterators that are equal by the
        // reference check above get the same hash.
        return Arrays.hashCode(new Object[]{resultSet});
    }

    public ResultSetIterator(ResultReader mapper, ResultSet resultSet, Set attributes, boolean closeConnection) {
        this.mapper = (ResultReader) Objects.requireNonNull(mapper);
        this.resultSet = (ResultSet) Objects.requireNonNull(resultSet);
        this.attributes = attributes;
        this.closeStatement = true;
        this.closeConnection = closeConnection;
    }
}
