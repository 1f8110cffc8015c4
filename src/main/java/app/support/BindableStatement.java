/*
 * A closeable statement whose parameters are set by index to a blob, double, long, string or null.
 */
package app.support;

import java.io.Closeable;

public interface BindableStatement extends Closeable {
   void bindBlob(int index, byte[] value);

   void bindDouble(int index, double value);

   void bindLong(int index, long value);

   void bindNull(int index);

   void bindString(int index, String value);
}
