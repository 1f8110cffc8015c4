/*
 * Produces hex SHA-256 strings for cache keys. Results are memoised in a bounded cache created
 * with limit 1000, and MessageDigest holders are reused from a pool of 10. hashOf looks the key up
 * under the cache lock. On a miss it borrows a digest, feeds it the key, hex-encodes the bytes and
 * returns the holder before storing the string.
 */
package app.support;

import java.security.MessageDigest;

public final class Sha256Hasher {
  public final BoundedCache<CacheKey, String> digestCache = new BoundedCache<>(1000L);
  public final FactoryPools.SynchronizedPool digestPool =
      FactoryPools.createPool(
          10,
          new DigestFactory());

  /**
   * Poolable wrapper so one MessageDigest can be borrowed from and returned to the pool.
   */
  public static final class DigestHolder implements FactoryPools.Poolable {
    public final MessageDigest digest;
    public final StateVerifier.Default stateVerifier = new StateVerifier.Default();

    public DigestHolder(MessageDigest digest) {
      this.digest = digest;
    }

    @Override
    public StateVerifier.Default getStateVerifier() {
      return stateVerifier;
    }
  }

  public String hashOf(CacheKey cacheKey) {
    String toReturn;
    synchronized (digestCache) {
      Object cached;
      // The same monitor is taken twice. Java monitors are reentrant, so the inner block does not
      // block.
      synchronized (digestCache) {
        cached = digestCache.entries.get(cacheKey);
      }
      toReturn = (String) cached;
    }
    if (toReturn == null) {
      Object pooled = digestPool.acquire();
      // The pooled object must be non-null before it is cast and used.
      Preconditions.checkNotNull(pooled);
      DigestHolder digestHolder = (DigestHolder) pooled;
      try {
        cacheKey.updateDigest(digestHolder.digest);
        // digest() returns the 32 hash bytes and resets the MessageDigest, so the holder goes back
        // to the pool ready for the next key.
        byte[] bytes = digestHolder.digest.digest();
        // Hex-encode the digest into the shared character buffer.
        char[] hexChars = BitmapUtils.SHA_256_CHARS;
        // The buffer is shared static state, so it stays locked while it is filled and copied into
        // the new String.
        synchronized (hexChars) {
          for (int i = 0; i < bytes.length; i++) {
            // Each byte becomes two chars, high nibble first. Byte 0xA5 uses indices 10 and then 5
            // of HEX_CHAR_ARRAY for positions 2i and 2i+1.
            int value = bytes[i] & 0xff;
            int charIndex = i * 2;
            char[] hexDigits = BitmapUtils.HEX_CHAR_ARRAY;
            hexChars[charIndex] = hexDigits[value >>> 4];
            hexChars[charIndex + 1] = hexDigits[value & 0xf];
          }
          toReturn = new String(hexChars);
        }
      } finally {
        // The finally block returns the holder to the pool even if updateDigest or digest()
        // throws.
        digestPool.release(digestHolder);
      }
    }
    synchronized (digestCache) {
      digestCache.put(cacheKey, toReturn);
    }
    return toReturn;
  }
}
