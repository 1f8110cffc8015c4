/*
 * Pool factory that makes a fresh SHA-256 MessageDigest, wrapped in a DigestHolder, each time the
 * pool needs a new instance.
 */
package app.support;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DigestFactory implements FactoryPools.Factory {
  @Override
  public Object create() {
    try {
      return new Sha256Hasher.DigestHolder(MessageDigest.getInstance("SHA-256"));
    } catch (NoSuchAlgorithmException e) {
      throw new RuntimeException(e);
    }
  }
}
