package app.support;

import java.util.Collections;
import java.util.List;

/**
 * A factory interface for translating a data model into a concrete data
 * type that a {@link RectFetcher} can use to fetch the data for a resource.
 *
 * @param <Model> The type of the model that contains the information necessary to fetch the
 *                data represented by the model.
 * @param <Data>  The type of the data that can be used by a {@link RectFetcher} to fetch
 *                the data represented by the model.
 */
public interface RectLoader<Model, Data> {
    /**
     * Pairs a cache key with the fetcher for one load. fallbackKeys is always empty here.
     */
    final class LoadResult<Data> {
        public final CacheKey sourceKey;
        public final List<CacheKey> fallbackKeys;
        public final RectFetcher<Data> fetcher;

        public LoadResult(CacheKey sourceKey, RectFetcher<Data> fetcher) {
            // The list is empty, not null, so callers can iterate fallbackKeys without a check.
            List<CacheKey> alternateCacheKeys = Collections.emptyList();
            Checks.checkNotNull(sourceKey);
            this.sourceKey = sourceKey;
            Checks.checkNotNull(alternateCacheKeys);
            this.fallbackKeys = alternateCacheKeys;
            Checks.checkNotNull(fetcher);
            this.fetcher = fetcher;
        }

        /**
         * Always throws a NullPointerException, so a usable LoadResult needs a key and a fetcher.
         */
        public LoadResult() {
            throw null;
        }
    }

    /**
     * Returns {@code true} if this loader can handle the given model.
     */
    boolean canHandle(Model model);

    /**
     * Builds a {@link LoadResult} for the given model.
     *
     * @param model  The model representing the data to be fetched.
     * @param width  The requested target width.
     * @param height The requested target height.
     */
    LoadResult<Data> buildLoadData(
            Model model,
            int width,
            int height,
            LoadOptions options);
}
