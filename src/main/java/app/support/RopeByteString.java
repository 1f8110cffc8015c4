/*
 * Stores a byte string as a binary tree in which each node joins a left and a right ByteString and
 * caches their sizes. Reads, copies, writes, hashing and validity checks split an offset range at
 * leftLength and recurse into one or both children. PieceIterator walks the leaves left to right
 * with an explicit stack, and ByteIterator and equals read bytes through it. RopeBuilder regroups
 * pieces so that sizes on its stack follow the fibLengths thresholds, and isBalanced tests a node
 * against those same thresholds.
 */
package app.support;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Stack;

public final class RopeByteString extends ByteString {
  /**
   * Ascending thresholds 1, 2, 3, 5, 8, 13 and onward, up to the last sum that fits in an int,
   * then Integer.MAX_VALUE. Entry d is the least size a balanced node of depth d may have.
   */
  public static final int[] fibLengths;
  public final int depth;

  @Override
  public final int getTreeDepth() {
    return depth;
  }

  @Override
  public final boolean isBalanced() {
    // Example: a depth-3 node needs at least fibLengths[3] = 5 bytes, so a 4-byte depth-3 node is
    // unbalanced and RopeBuilder.push splits it.
    return totalLength >= fibLengths[depth];
  }

  /**
   * Cached hashCode, where 0 means not yet computed.
   */
  public int hash;

  /**
   * Size of left, read once in the constructor; every range method uses it as the split point
   * between the children.
   */
  public final int leftLength;

  @Override
  public final ByteString.ByteReader iterator() {
    return new ByteIterator();
  }

  @Override
  public final void copyBytes(byte[] target, int sourceOffset, int targetOffset, int count) {
    // Example: with leftLength 5, sourceOffset 3 and count 4, the range straddles both children. i
    // = 2 bytes (offsets 3 and 4) come from left, and the other 2 come from right offsets 0 and 1,
    // written at targetOffset + 2.
    if (sourceOffset + count <= leftLength) {
      left.copyBytes(target, sourceOffset, targetOffset, count);
    } else if (sourceOffset >= leftLength) {
      right.copyBytes(target, sourceOffset - leftLength, targetOffset, count);
    } else {
      int i = leftLength - sourceOffset;
      left.copyBytes(target, sourceOffset, targetOffset, i);
      right.copyBytes(target, 0, targetOffset + i, count - i);
    }
  }

  public final class ByteIterator implements ByteString.ByteReader {
    public final PieceIterator pieces = new PieceIterator(RopeByteString.this);

    /**
     * Starts on the leftmost leaf, which may be empty; nextByte then moves on to the next piece
     * before reading.
     */
    public FlatByteString.LeafIterator current = this.pieces.next().new LeafIterator();

    /**
     * Count of bytes not yet returned. hasNext relies on this count rather than on the leaves, and
     * nextByte assumes hasNext was true.
     */
    public int remaining = RopeByteString.this.totalLength;

    public final byte nextByte() {
      if (!this.current.hasNext())
        this.current = this.pieces.next().new LeafIterator();
      this.remaining--;
      return this.current.nextByte();
    }

    @Override
    public final boolean hasNext() {
      return (this.remaining > 0);
    }

    @Override
    public final Object next() {
      return Byte.valueOf(nextByte());
    }

    @Override
    public final void remove() {
      throw new UnsupportedOperationException();
    }
  }

  @Override
  public final void writeTo(OutputStream stream, int offset, int length) throws IOException {
    // Same three-way split as copyBytes: the range lies all in left, all in right shifted by
    // leftLength, or is left's tail followed by right's head.
    if (offset + length <= leftLength) {
      left.writeTo(stream, offset, length);
    } else if (offset >= leftLength) {
      right.writeTo(stream, offset - leftLength, length);
    } else {
      int i = leftLength - offset;
      left.writeTo(stream, offset, i);
      right.writeTo(stream, 0, length - i);
    }
  }

  @Override
  public final String toStringUtf8() throws UnsupportedEncodingException {
    byte[] arrayOfByte;
    if (this.totalLength == 0) {
      // An empty rope skips the copy and uses a shared array instead of allocating one.
      arrayOfByte = kotlin.reflect.jvm.internal.impl.protobuf.f.a;
    } else {
      arrayOfByte = new byte[this.totalLength];
      copyBytes(arrayOfByte, 0, 0, this.totalLength);
    }
    return new String(arrayOfByte, "UTF-8");
  }

  public final ByteString left;

  @Override
  public final int size() {
    return totalLength;
  }

  public final ByteString right;

  public final int totalLength;

  @Override
  public final boolean equals(Object object) {
    if (object == this)
      return true;
    if (!(object instanceof ByteString))
      return false;
    ByteString other = (ByteString)object;
    if (this.totalLength != other.size())
      return false;
    if (this.totalLength == 0)
      return true;
    // Cached hashes only short-cut a mismatch: both must be non-zero and differ. Equal hashes
    // still go on to the byte comparison.
    if (this.hash != 0) {
      int j = other.peekCachedHash();
      if (j != 0 && this.hash != j)
        return false;
    } 
    PieceIterator thisPieces = new PieceIterator(this);
    FlatByteString thisPiece = thisPieces.next();
    PieceIterator otherPieces = new PieceIterator(other);
    FlatByteString otherPiece = otherPieces.next();
    boolean matches = false;
    int compared = 0;
    int otherOffset = 0;
    int thisOffset = 0;
    while (true) {
      // j and k are the bytes left in the current piece on each side, and m is the length compared
      // in this round.
      int j = thisPiece.bytes.length - thisOffset;
      int k = otherPiece.bytes.length - otherOffset;
      int m = Math.min(j, k);
      // At least one offset is always 0, because a used-up piece is replaced and its offset reset;
      // rangeEquals is called on that piece. Example: with pieces of 3 and 5 bytes, round one
      // compares 3 bytes and this side moves on, so round two starts with thisOffset 0 and
      // otherOffset 3.
      if (thisOffset == 0) {
        matches = thisPiece.rangeEquals(otherPiece, otherOffset, m);
      } else {
        matches = otherPiece.rangeEquals(thisPiece, thisOffset, m);
      } 
      if (!matches)
        return false; 
      compared += m;
      int i1 = this.totalLength;
      // Reaching exactly totalLength means every byte matched. Going past it only happens when
      // piece sizes disagree with totalLength, and that case throws.
      if (compared >= i1) {
        if (compared == i1)
          return true; 
        throw new IllegalStateException();
      } 
      if (m == j) {
        thisPiece = thisPieces.next();
        thisOffset = 0;
      } else {
        thisOffset += m;
      } 
      if (m == k) {
        otherPiece = otherPieces.next();
        otherOffset = 0;
        continue;
      } 
      otherOffset += m;
    } 
  }

  @Override
  public final int hashCode() {
    int i = this.hash;
    if (this.hash == 0) {
      int j = this.totalLength;
      // The total length seeds partialHash, which folds the bytes in order across the leaves. A
      // computed 0 is stored as 1 so the cache marker stays free.
      i = partialHash(j, 0, this.totalLength);
      if (i == 0)
        i = 1; 
      this.hash = i;
    } 
    return i;
  }

  @Override
  public final int partialHash(int seed, int offset, int length) {
    if (offset + length <= this.leftLength)
      return this.left.partialHash(seed, offset, length);
    if (offset >= this.leftLength)
      return this.right.partialHash(seed, offset - this.leftLength, length);
    // For a straddling range, the result over left's part becomes the seed for right's part, so
    // the hash runs strictly left to right.
    int i = this.leftLength - offset;
    seed = this.left.partialHash(seed, offset, i);
    return this.right.partialHash(seed, 0, length - i);
  }

  @Override
  public final int partialValidity(int state, int offset, int length) {
    if (offset + length <= this.leftLength)
      return this.left.partialValidity(state, offset, length); 
    if (offset >= this.leftLength)
      return this.right.partialValidity(state, offset - this.leftLength, length); 
    // The state returned by left's part is passed into right's part, threading it left to right
    // like partialHash.
    int i = this.leftLength - offset;
    state = this.left.partialValidity(state, offset, i);
    return this.right.partialValidity(state, 0, length - i);
  }

  @Override
  public final int peekCachedHash() {
    return this.hash;
  }

  @Override
  public final boolean isValid() {
    // The rope counts as valid only if the state after all of left, carried through all of right,
    // ends at 0.
    int i = this.left.partialValidity(0, 0, this.leftLength);
    return (this.right.partialValidity(i, 0, this.right.size()) == 0);
  }

  public static final class PieceIterator implements Iterator<FlatByteString> {
    /**
     * Holds ropes whose left side has been entered and whose right child is still to be walked.
     */
    public final Stack<RopeByteString> stack = new Stack<RopeByteString>();

    /**
     * Leaf the following next call returns, or null once the walk is finished.
     */
    public FlatByteString next;

    public PieceIterator(ByteString piece) {
      while (piece instanceof RopeByteString) {
        RopeByteString rope = (RopeByteString)piece;
        this.stack.push(rope);
        piece = rope.left;
      } 
      this.next = (FlatByteString)piece;
    }

    @Override
    public final boolean hasNext() {
      return (this.next != null);
    }

    @Override
    public final void remove() {
      throw new UnsupportedOperationException();
    }

    @Override
    public final FlatByteString next() {
      FlatByteString result = this.next;
      if (result == null)
        throw new NoSuchElementException(); 
      FlatByteString piece;
      // Walk to the next non-empty leaf, descending along left children.
      do {
        if (this.stack.isEmpty()) {
          piece = null;
          break;
        }
        // Pops the nearest pending rope, then descends its right child's left spine, pushing each
        // rope it passes.
        ByteString node = this.stack.pop().right;
        while (node instanceof RopeByteString) {
          RopeByteString rope = (RopeByteString)node;
          this.stack.push(rope);
          node = rope.left;
        }
        piece = (FlatByteString)node;
      } while (piece.bytes.length == 0);
      this.next = piece;
      return result;
    }
  }

  public static final class RopeBuilder {
    public final Stack<ByteString> stack = new Stack<ByteString>();

    public final void push(ByteString piece) {
      if (piece.isBalanced()) {
        int i = piece.size();
        int index = Arrays.binarySearch(RopeByteString.fibLengths, i);
        if (index < 0) {
          // Use the largest threshold not above the size.
          index++;
          index = -index - 1;
        }
        // Example: a 4-byte piece maps to index 2 (threshold 3), so j = fibLengths[3] = 5. It is
        // pushed as-is only if the stack is empty or its top holds at least 5 bytes.
        int j = RopeByteString.fibLengths[index + 1];
        if (this.stack.isEmpty() || this.stack.peek().size() >= j) {
          this.stack.push(piece);
          return;
        } 
        j = RopeByteString.fibLengths[index];
        // Otherwise the top is popped and joined, right to left, with further entries smaller than
        // fibLengths[index], so earlier bytes stay on the left.
        ByteString prefix = this.stack.pop();
        while (!this.stack.isEmpty() && this.stack.peek().size() < j)
          prefix = new RopeByteString(this.stack.pop(), prefix); 
        RopeByteString ropeByteString = new RopeByteString(prefix, piece);
        // The new rope keeps absorbing stack entries smaller than the threshold above its own
        // size, so entries grow smaller from bottom to top of the stack.
        while (!this.stack.isEmpty()) {
          i = ropeByteString.totalLength;
          index = Arrays.binarySearch(RopeByteString.fibLengths, i);
          if (index < 0) {
            index++;
            index = -index - 1;
          }
          j = RopeByteString.fibLengths[index + 1];
          if (this.stack.peek().size() >= j)
            break;
          ropeByteString = new RopeByteString(this.stack.pop(), ropeByteString);
        } 
        this.stack.push(ropeByteString);
        return;
      }
      // An unbalanced rope is taken apart and its children are pushed left first, which keeps byte
      // order.
      if (piece instanceof RopeByteString) {
        RopeByteString ropeByteString = (RopeByteString)piece;
        push(ropeByteString.left);
        push(ropeByteString.right);
        return;
      } 
      // Any other unbalanced piece is rejected with an IllegalArgumentException naming its class.
      String str1 = String.valueOf(piece.getClass());
      String str2 = Checks4.concat((new StringBuilder(str1.length() + 49)), "Has a new type of ByteString been created? Found ", str1);
      throw new IllegalArgumentException(str2);
    }
  }

  static {
    // Fibonacci-like length thresholds used to decide whether a rope is balanced.
    ArrayList<Integer> arrayList = new ArrayList<Integer>();
    int i = 1;
    int k;
    // The loop ends when the sum overflows int and turns negative. The appended MAX_VALUE keeps
    // fibLengths[index + 1] in range for sizes below Integer.MAX_VALUE.
    for (int j = 1; j > 0; j = k) {
      arrayList.add(Integer.valueOf(j));
      k = i + j;
      i = j;
    } 
    arrayList.add(Integer.valueOf(Integer.MAX_VALUE));
    fibLengths = new int[arrayList.size()];
    for (int j = 0; j < fibLengths.length; j++)
      fibLengths[j] = ((Integer)arrayList.get(j)).intValue(); 
  }

  public RopeByteString(ByteString left, ByteString right) {
    this.hash = 0;
    this.left = left;
    this.right = right;
    this.leftLength = left.size();
    this.totalLength = this.leftLength + right.size();
    // The new node is one level deeper than its deeper child; hash was reset to 0, so it is
    // computed on first use.
    this.depth = Math.max(left.getTreeDepth(), right.getTreeDepth()) + 1;
  }
}
