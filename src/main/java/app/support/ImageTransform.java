/*
 * Cache-keyed transform that maps a ValueHolder5 resource to another for a given output width and
 * height.
 */
package app.support;

public interface ImageTransform<T> extends CacheKey {
    ValueHolder5 transform(android.content.Context context, ValueHolder5 resource, int outWidth, int outHeight);
}
