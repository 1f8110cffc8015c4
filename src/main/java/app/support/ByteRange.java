/*
 * Immutable value describing a byte range by start, end, current offset and length, plus one flag
 * for an unbounded range and one for the empty range that the no-argument constructor builds.
 */
package app.support;

public final class ByteRange {
  
  public final long start;
  public final long offset;
  public final long end;
  public final long length;
  public final boolean unbounded;
  public final boolean empty;
  
  public ByteRange() {
    start = 0;
    offset = 0;
    end = 0;
    length = 0;
    unbounded = false;
    empty = true;
  }
  
  public ByteRange(final long start, final long offset, final long end, final long length) {
    this(start, offset, end, length, false);
  }
  
  public ByteRange(final long start, final long offset, final long end, final long length, final boolean unbounded) {
    // An unbounded range must have start and end both 0; for example start 0, end 10 with
    // unbounded true throws.
    if ((start != 0 || end != 0) && unbounded)
      throw new IllegalArgumentException();
    this.start = start;
    this.offset = offset;
    this.end = end;
    this.length = length;
    this.unbounded = unbounded;
    this.empty = false;
  }
  
  @Override
  public final String toString() {
    return BuildConstants.format("range[%d, %d) current offset[%d]", start, end, offset);
  }
}
