package app.support;

import com.bumptech.glide.load.EncodeStrategy;

/**
 * Supplies the encode strategy for a resource.
 *
 * @param <T> The type of the data contained by the resource.
 */
public interface ResourceEncodeProvider<T> extends  FileValidator<ValueHolder5<T>>  {
    /**
     * Returns the encode strategy that applies under the given options.
     */
    EncodeStrategy getEncodeStrategy(Options options);

}
