/*
 * A cache key combining an int with another CacheKey. The digest gets the inner key's bytes and
 * then the int. Equality and hash use both values.
 */
package app.support;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class IntPrefixedDigest implements CacheKey {
   public final int value;
   public final CacheKey key;

   public IntPrefixedDigest(int value, CacheKey key) {
      this.value = value;
      this.key = key;
   }

   @Override
   public final void updateDigest(MessageDigest digest) {
      this.key.updateDigest(digest);
      // ByteBuffer is big-endian by default, so a value of 1 adds the bytes 00 00 00 01.
      ByteBuffer buffer = ByteBuffer.allocate(4);
      digest.update(buffer.putInt(this.value).array());
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      // instanceof is false for null, so equals(null) returns false.
      if (other instanceof IntPrefixedDigest) {
         IntPrefixedDigest that = (IntPrefixedDigest)other;
         int ownValue = this.value;
         int otherValue = that.value;
         if (ownValue == otherValue && this.key.equals(that.key)) {
            result = true;
            return result;
         }
      }

      result = false;
      return result;
   }

   @Override
   public final int hashCode() {
      return BitmapUtils.combineHash(this.value, this.key);
   }
}
