/*
 * Cache key built from a source key and a signature key. Both feed the digest in that order, and
 * together they decide equality, the hash and the printed form.
 */
package app.support;

import java.security.MessageDigest;

public final class DataCacheKey implements CacheKey {

    public final CacheKey sourceKey;

    public final CacheKey signature;

    public DataCacheKey(CacheKey sourceKey, CacheKey signature) {
        this.sourceKey = sourceKey;
        this.signature = signature;
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        // The order is fixed: source bytes come first, then signature bytes, so swapping the two
        // keys gives a different digest.
        this.sourceKey.updateDigest(messageDigest);
        this.signature.updateDigest(messageDigest);
    }

    @Override
    public boolean equals(Object o){
        if(!(o instanceof DataCacheKey)){
            return false;
        }
        return sourceKey.equals(((DataCacheKey) o).sourceKey) && signature.equals(((DataCacheKey) o).signature);
    }

    @Override
    public int hashCode(){
        // Example: a source hash of 2 and a signature hash of 5 give 2*31+5 = 67.
        return sourceKey.hashCode() * 31 + signature.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = AppUtils2.startStringBuilder("DataCacheKey{sourceKey=");
        sb.append(sourceKey);
        sb.append(", signature=");
        sb.append(signature);
        sb.append('}');
        return sb.toString();
    }

}
