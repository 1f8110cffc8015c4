/*
 * Cache key contract: an implementation writes its identifying bytes into a digest and defines
 * equals and hashCode. UTF_8 is a shared charset for encoding strings.
 */
package app.support;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface CacheKey {

    Charset UTF_8 = Charset.forName("UTF-8");

    void updateDigest(MessageDigest messageDigest);

    @Override
    boolean equals(Object object);

    @Override
    int hashCode();
}
