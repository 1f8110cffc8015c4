/*
 * Wraps an HttpURLConnection and turns a failed response into a readable message. readErrorBody
 * returns null on a 2xx status; otherwise it returns the URL, the status code and the error
 * stream's text. close() disconnects the connection, so read the body before closing.
 */
package app.support;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public final class ErrorResponseReader implements Closeable {
    public final HttpURLConnection mConn;

    public ErrorResponseReader(HttpURLConnection conn) {
        this.mConn = conn;
    }

    /**
     * Returns null on success. On failure it returns the built message, or the exception's message
     * when reading itself fails.
     */
    public final String readErrorBody() {
        boolean success;
        String err = null;
        try {
            // Integer division groups codes by hundreds: 204/100 is 2, so success; 301/100 is 3,
            // so the failure path runs.
            success = (mConn.getResponseCode() / 100) == 2;
        } catch (IOException e) {
            // A status that cannot be read counts as failure. The second getResponseCode call
            // below then usually throws too and lands in the catch.
            success = false;
        }

        if (success) {
            return err;
        }
        try {
            final StringBuilder response = new StringBuilder();
            response.append("Unable to fetch ")
                    .append(mConn.getURL())
                    .append(". Failed with ")
                    .append(mConn.getResponseCode())
                    .append("\n");
            final InputStream errorStream = mConn.getErrorStream();
            if (errorStream == null) {
                // With no error stream, only the header line is returned.
                return response.toString();
            }
            final BufferedReader reader = new BufferedReader(
                    new InputStreamReader(errorStream));

            final StringBuilder errorBuilder = new StringBuilder();
            try {
                String line;
                // Each line gets its own '\n', so the result always ends with a newline when the
                // stream has text.
                while ((line = reader.readLine()) != null) {
                    errorBuilder.append(line).append('\n');
                }
            } finally {
                try {
                    // Errors while closing are ignored, so a body that was read successfully is
                    // still returned.
                    reader.close();
                } catch (Exception ignored) {
                }
            }

            response.append(errorBuilder.toString());
            err = response.toString();
        } catch (IOException ex) {
            ErrorLog.log(
                    "get error failed ", ex);
            err = ex.getMessage();
        }
        return err;
    }

    @Override
    public final void close() {
        mConn.disconnect();
    }
}
