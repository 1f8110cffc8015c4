/*
 * Reads newline-terminated lines from a file stream through an 8192-byte buffer, where the bytes
 * from pos up to end have been read but not yet returned. readLine returns a line that ends inside
 * the buffer directly; otherwise it gathers the line's pieces across refills. A trailing carriage
 * return is dropped on both paths. close nulls the buffer, and later readLine calls report that as
 * an IOException.
 */
package app.support;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {
	public final Charset   charset;
	public       byte[]    buffer;
	public final InputStream stream;
	public       int       end;
	public       int       pos;



	public LineReader(FileInputStream fis, Charset defaultCharset) {
		// Throwing null raises a NullPointerException, and any charset other than
		// StreamCharsets.SUPPORTED is refused.
		if (defaultCharset == null) throw (null);
		if (!defaultCharset.equals(StreamCharsets.SUPPORTED)) {
			throw new IllegalArgumentException("Unsupported encoding");
		}


		this.stream = fis;
		this.charset = defaultCharset;
		this.buffer = new byte[8192];
	}

	public String readLine() throws IOException {
		var in = stream;

		// Locking on the stream serializes readLine with close.
		synchronized (stream) {

			var buffer = this.buffer;
			if (buffer == null) {
				throw new IOException("LineReader is closed");
			}


			if (pos >= end) {

				// If the stream ends before a new line starts, readLine throws EOFException rather
				// than returning null.
				var result = in.read(buffer, 0, buffer.length);
				if (result == -1) {
					throw new EOFException();
				}

				pos = 0;
				end = result;
			}


			for (var i = pos; i != end; ++i) {

				if (this.buffer[i] == '\n') {

					var length          = i;
					var startsAtPos     = length;
					var p = this.pos;
					// Example: bytes "ab\r\n" at pos 0 give i = 3, the '\r' at index 2 shortens
					// length to 2, the result is "ab", and pos becomes 4. An empty line skips this
					// check.
					if (length != p && this.buffer[startsAtPos - 1] == '\r') {
						length = startsAtPos - 1;
					}

					var resultString = new String(this.buffer, p, length - p, charset.name());

					this.pos = i + 1;
					return resultString;
				}
			}


			var out = new ByteArrayOutputStream(
			  (this.end - this.pos) + 80) {
				@Override
				public String toString() {
					var charset = LineReader.this.charset;
					var length = count;
					// drop a trailing carriage return
					if (count > 0 && buf[count - 1] == '\r') {
						length = count - 1;
					}
					try {
						return new String(buf, 0, length, charset.name());
					} catch (UnsupportedEncodingException e) {
						throw new AssertionError(e);
					}
				}
			};

			// For a line split across reads, the tail is copied, the buffer is refilled, and the
			// loop stops at the first newline; if the stream ends mid-line, EOFException is thrown
			// and the partial line is lost.
			for (;;) {
				out.write(this.buffer, this.pos, this.end - this.pos);

				// marks the buffer as consumed in case the next read fails
				end = -1;
				var read = in.read(this.buffer, 0, this.buffer.length);
				if (read == -1) {
					throw new EOFException();
				}
				this.pos = 0;
				this.end = read;

				for (var i = 0; i != this.end; ++i) {
					if (this.buffer[i] == '\n') {
						var n = this.buffer;
						if (i != this.pos) {
							out.write(n, this.pos, i - this.pos);
						}
						this.pos = i + 1;
						return out.toString();
					}
				}
			}
		}
	}

	@Override
	public void close() throws IOException {
		synchronized (stream) {
			// Once buffer is null, a repeated close does nothing.
			if (buffer != null) {
				buffer = null;
				stream.close();
			}
		}
	}
}
