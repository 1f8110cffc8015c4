/*
 * Collects written characters into a line buffer and ends the current line at each newline, flush
 * or close. Writer's other write methods route into the overridden three-argument write.
 */
package app.support;

import java.io.Writer;

public final class LineBufferWriter extends Writer {
  public StringBuilder buffer;

  public LineBufferWriter() {
    super();
    this.buffer = new StringBuilder(128);
  }

  // Ends the current line; its text is built and then discarded.
  public final void flushLine() {
    if (this.buffer.length() > 0) {
      this.buffer.toString();
      StringBuilder stringBuilder = this.buffer;
      stringBuilder.delete(0, stringBuilder.length());
    }
  }

  @Override
  public final void write(char[] cbuf, int off, int len) {
    for (int i = 0; i < len; i++) {
      char ch = cbuf[off + i];
      // The newline itself is never stored, and an empty line is ignored because flushLine acts
      // only on a non-empty buffer.
      if (ch == '\n') {
        this.flushLine();
        continue;
      }
      this.buffer.append(ch);
    }
  }

  @Override
  public final void close() {
    this.flushLine();
  }

  @Override
  public final void flush() {
    this.flushLine();
  }
}
