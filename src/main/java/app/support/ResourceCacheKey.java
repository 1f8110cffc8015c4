/*
 * Cache key for a decoded resource, built from a source key, a signature, the target width and
 * height, an optional transformation, the resource class and options. equals and hashCode combine
 * all of these, so two keys match only when every part matches. updateDigest feeds the same parts
 * into a MessageDigest, using a pooled byte array for width and height and returning it
 * afterwards.
 */
package app.support;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class ResourceCacheKey implements CacheKey {
    /**
     * Shared by all keys: maps a resource class to its UTF-8 name bytes, created with a bound of
     * 50, so names are not re-encoded on every digest.
     */
    public static final LruCache<Class<?>, byte[]> RESOURCE_CLASS_BYTES = new LruCache<>(50L);
    public final ObjectPool arrayPool;
    public final int height;
    public final CacheKey sourceKey;
    public final CacheKey signature;
    public final Class<?> resourceClass;
    public final Options options;
    public final int width;
    public final ImageTransform<?> transformation;

    public ResourceCacheKey(ObjectPool arrayPool, CacheKey sourceKey, CacheKey signature, int width, int height,
                            ImageTransform<?> transformation, Class<?> resourceClass, Options options) {
        this.arrayPool = arrayPool;
        this.sourceKey = sourceKey;
        this.signature = signature;
        this.width = width;
        this.height = height;
        this.transformation = transformation;
        this.resourceClass = resourceClass;
        this.options = options;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = obj instanceof ResourceCacheKey;
        boolean z2 = false;
        if (z) {
            ResourceCacheKey resourceCacheKey = (ResourceCacheKey) obj;
            // Every field must match; only the transformation may be null, and then it must be
            // null on both sides.
            if (this.height == resourceCacheKey.height && this.width == resourceCacheKey.width && BitmapUtils.bothNullOrEqual(this.transformation, resourceCacheKey.transformation) && this.resourceClass.equals(resourceCacheKey.resourceClass) && this.sourceKey.equals(resourceCacheKey.sourceKey) && this.signature.equals(resourceCacheKey.signature) && this.options.equals(resourceCacheKey.options)) {
                z2 = true;
            }
        }
        return z2;
    }

    @Override
    public final int hashCode() {
        // The fields are folded with a multiplier of 31; a null transformation skips its step,
        // including that step's extra multiply by 31.
        int hashCode = this.sourceKey.hashCode() * 31;
        int hashCode2 = ((this.signature.hashCode() + hashCode) * 31 + this.width) * 31 + this.height;
        ImageTransform<?> imageTransform = this.transformation;
        int i3 = (imageTransform != null ? hashCode2 * 31 + imageTransform.hashCode() : hashCode2) * 31;
        int i4 = (this.resourceClass.hashCode() + i3) * 31;
        return this.options.hashCode() + i4;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        // The pooled array is the scratch buffer; width and height go into its first 8 bytes in
        // big-endian order, so 100 and 50 give 00 00 00 64 00 00 00 32, and the whole array is
        // digested.
        byte[] bArr = (byte[]) this.arrayPool.size();
        ByteBuffer.wrap(bArr).putInt(this.width).putInt(this.height).array();
        // Digest order is signature, source key, size bytes, transformation if present, options,
        // then class name; changing it changes every key's digest.
        this.signature.updateDigest(messageDigest);
        this.sourceKey.updateDigest(messageDigest);
        messageDigest.update(bArr);
        CacheKey cacheKey = this.transformation;
        if (cacheKey != null) {
            cacheKey.updateDigest(messageDigest);
        }
        this.options.updateDigest(messageDigest);
        LruCache classBytesCache = RESOURCE_CLASS_BYTES;
        Object cached;
        // Only the lookup is locked, so two threads that both miss each put equal bytes.
        synchronized (classBytesCache) {
            cached = classBytesCache.cache.get(this.resourceClass);
        }
        byte[] classBytes = (byte[]) cached;
        if (classBytes == null) {
            classBytes = this.resourceClass.getName().getBytes(CacheKey.UTF_8);
            classBytesCache.put(this.resourceClass, classBytes);
        }
        messageDigest.update(classBytes);
        // The scratch array goes back to the pool only after the digest has read it.
        this.arrayPool.put(bArr);
    }

    @Override
    public final String toString() {
        StringBuilder startStringBuilder = AppUtils2.startStringBuilder("ResourceCacheKey{sourceKey=");
        startStringBuilder.append(this.sourceKey);
        startStringBuilder.append(", signature=");
        startStringBuilder.append(this.signature);
        startStringBuilder.append(", width=");
        startStringBuilder.append(this.width);
        startStringBuilder.append(", height=");
        startStringBuilder.append(this.height);
        startStringBuilder.append(", decodedResourceClass=");
        startStringBuilder.append(this.resourceClass);
        startStringBuilder.append(", transformation='");
        startStringBuilder.append(this.transformation);
        startStringBuilder.append('\'');
        startStringBuilder.append(", options=");
        startStringBuilder.append(this.options);
        startStringBuilder.append('}');
        return startStringBuilder.toString();
    }
}
