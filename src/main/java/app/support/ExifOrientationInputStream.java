/*
 * Inserts an exif block into an image stream. Every read is served from one of four regions,
 * chosen by bytesRead. Positions 0 and 1 come from the wrapped stream, positions 2 to EXIF_LENGTH
 * - 1 come from EXIF_HEADER, position EXIF_LENGTH is the orientation byte, and later positions
 * continue with the wrapped stream from its third byte on. Both read methods stop at these
 * borders, so one call never mixes two regions.
 */
package app.support;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps an image stream so that, after its first two bytes, it reads like an exif segment carrying
 * the given orientation, followed by the rest of the wrapped stream.
 */
public final class ExifOrientationInputStream extends FilterInputStream {
  public static final byte[] EXIF_HEADER =
      new byte[] {
        (byte) 0xFF, (byte) 0xE1, 0x00, 0x1C, 'E', 'x', 'i', 'f', 0x00, 0x00, 'M', 'M', 0x00, 0x00,
        0x00, 0x00, 0x00, 0x08, 0x00, 0x01, 0x01, 0x12, 0x00, 0x02, 0x00, 0x00, 0x00, 0x01, 0x00
      };
  // Position of the orientation byte: the two leading bytes plus the header.
  public static final int EXIF_LENGTH = EXIF_HEADER.length + 2;

  public final byte orientation;
  /**
   * Counts every byte handed out so far, header and orientation bytes included; only end of stream
   * or a zero-length read leaves it unchanged.
   */
  public int bytesRead;

  public ExifOrientationInputStream(InputStream in, int orientation) {
    super(in);

    // -1 through 8 are accepted; -1 is stored as the byte 0xFF.
    if (orientation < -1 || orientation > 8) {
      throw new IllegalArgumentException("Cannot add invalid orientation: " + orientation);
    }

    this.orientation = (byte) orientation;
  }

  @Override
  public void mark(int readLimit) {
    // Refused because bytesRead only moves forward and could not follow a rewound wrapped stream.
    throw new UnsupportedOperationException();
  }

  @Override
  public boolean markSupported() {
    return false;
  }

  @Override
  public int read() throws IOException {
    final int result;
    // The header holds 29 bytes, so EXIF_LENGTH is 31: reads 0 and 1 go to the wrapped stream,
    // reads 2 to 30 take header[0] to header[28], read 31 returns the orientation, and read 32
    // onward goes back to the wrapped stream.
    if (bytesRead < 2 || bytesRead > EXIF_LENGTH) {
      result = super.read();
    } else if (bytesRead == EXIF_LENGTH) {
      result = orientation & 0xFF;
    } else {
      result = EXIF_HEADER[bytesRead - 2] & 0xFF;
    }

    if (result != -1) {
      ++bytesRead;
    }

    return result;
  }

  @Override
  public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
    int read;
    if (bytesRead > EXIF_LENGTH) {
      read = super.read(buffer, byteOffset, byteCount);
    } else if (bytesRead == EXIF_LENGTH) {
      // The orientation byte is always returned alone, as a one-byte read.
      buffer[byteOffset] = orientation;
      read = 1;
    } else if (bytesRead < 2) {
      // The request is capped at the bytes left before position 2, so the header starts exactly
      // after the wrapped stream's first two bytes.
      read = super.read(buffer, byteOffset, Math.min(2 - bytesRead, byteCount));
    } else {
      read = Math.min(EXIF_LENGTH - bytesRead, byteCount);
      System.arraycopy(EXIF_HEADER, bytesRead - 2, buffer, byteOffset, read);
    }

    if (read > 0) {
      bytesRead += read;
    }

    return read;
  }

  @Override
  public void reset() throws IOException {
    throw new UnsupportedOperationException();
  }

  @Override
  public long skip(long byteCount) throws IOException {
    long skipped = super.skip(byteCount);
    if (skipped > 0L) {
      // Skipped bytes are taken from the wrapped stream but advance the same counter that picks
      // the region.
      bytesRead = (int) (bytesRead + skipped);
    }
    return skipped;
  }
}
