package app.support;

/**
 * Transforms a resource to the given output size; each transform also acts as a CacheKey.
 */
public interface ImageTransform<T> extends CacheKey {
    ValueHolder5 transform(com.bumptech.glide.b glide, ValueHolder5 resource, int outWidth, int outHeight);
}
