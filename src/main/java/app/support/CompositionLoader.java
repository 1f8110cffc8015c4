/*
 * Loads a Lottie composition for a URL and returns a ValueOrError holding either the composition
 * or the exception. When a cache key is given, it first looks for a cached JSON or ZIP file on
 * disk. If there is none, or it fails to parse, it fetches over the network. A successful result
 * under a non-null key is also stored in the shared in-memory KeyedCache. The fetcher and file
 * cache are process-wide singletons in CommonUtils3, created lazily on the first call with
 * double-checked locking.
 */
package app.support;

import android.content.Context;

import com.airbnb.lottie.network.FileExtension;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;
import java.util.zip.ZipInputStream;

public final class CompositionLoader implements Callable {

    public final Context context;

    public final String url;

    public final String cacheKey;

    public CompositionLoader(Context context, String url, String cacheKey) {
        this.context = context;
        this.url = url;
        this.cacheKey = cacheKey;
    }

    @Override
    public final Object call() {
        Context context = this.context;
        String url = this.url;
        String cacheKey = this.cacheKey;
        ValueOrError valueOrError = null;
        LottieComposition lottieComposition = null;
        // lazily created shared fetcher and file cache
        CompositionFetcher compositionFetcher = CommonUtils3.compositionFetcher;
        // The field is checked again inside the lock so that two threads racing here create only
        // one fetcher.
        if (compositionFetcher == null) {
            synchronized (CompositionFetcher.class) {
                compositionFetcher = CommonUtils3.compositionFetcher;
                if (compositionFetcher == null) {
                    // Uses the application context because the file cache is kept in a static
                    // field that outlives any single caller.
                    Context applicationContext = context.getApplicationContext();
                    CompositionFileCache sharedFileCache = CommonUtils3.fileCache;
                    if (sharedFileCache == null) {
                        synchronized (CompositionFileCache.class) {
                            sharedFileCache = CommonUtils3.fileCache;
                            if (sharedFileCache == null) {
                                CacheDirProvider cacheDirProvider = CommonUtils3.cacheDirProvider;
                                // A cacheDirProvider already set in CommonUtils3 takes priority.
                                // Otherwise the cache directory comes from the application
                                // context.
                                sharedFileCache = new CompositionFileCache(cacheDirProvider == null ? new ContextCacheDirProvider(applicationContext) : cacheDirProvider);
                                CommonUtils3.fileCache = sharedFileCache;
                            }
                        }
                    }
                    BaseClauseWriter sharedNetworkFetcher = CommonUtils3.networkFetcher;
                    // Likewise, an existing network fetcher is reused, and a default
                    // BaseClauseWriter is made only when none is set.
                    compositionFetcher = new CompositionFetcher(sharedFileCache, sharedNetworkFetcher == null ? new BaseClauseWriter() : sharedNetworkFetcher);
                    CommonUtils3.compositionFetcher = compositionFetcher;
                }
            }
        }
        // With a null cache key the disk cache is skipped entirely and the request always goes to
        // the network.
        if (cacheKey != null) {
            CompositionFileCache fileCache = compositionFetcher.fileCache;
            fileCache.getClass();
            Pair2 pair2 = null;
            FileExtension fileExtension = FileExtension.JSON;
            try {
                FileInputStream fileInputStream = null;
                // The JSON file name is tried first, then the ZIP one. If neither exists, file
                // stays null and there is no disk hit.
                File file = new File(fileCache.cacheDir(), CompositionFileCache.fileNameFor(url, fileExtension, false));
                if (!file.exists()) {
                    file = new File(fileCache.cacheDir(), CompositionFileCache.fileNameFor(url, FileExtension.ZIP, false));
                    if (!file.exists()) {
                        file = null;
                    }
                }
                if (file != null) {
                    fileInputStream = new FileInputStream(file);
                }
                if (fileInputStream != null) {
                    // The stream is treated as a ZIP only when the found file's path ends in
                    // ".zip", which happens only after the JSON lookup misses.
                    if (file.getAbsolutePath().endsWith(".zip")) {
                        fileExtension = FileExtension.ZIP;
                    }
                    file.getAbsolutePath();
                    LottieLogger.debug();
                    pair2 = new Pair2(fileExtension, fileInputStream);
                }
            } catch (FileNotFoundException unused) {
            }
            if (pair2 != null) {
                FileExtension cachedExtension = (FileExtension) pair2.first;
                InputStream inputStream = (InputStream) pair2.second;
                ValueOrError fileResult;
                if (cachedExtension == FileExtension.ZIP) {
                    fileResult = CompositionFactory.fromZipStream(new ZipInputStream(inputStream), url);
                } else {
                    fileResult = CompositionFactory.fromJsonStream(inputStream, url);
                }
                // Only the parsed value is used. A cached file that fails to parse leaves
                // lottieComposition null, so the network path runs instead.
                Object cachedComposition = fileResult.value;
                if (cachedComposition != null) {
                    lottieComposition = (LottieComposition) cachedComposition;
                }
            }
        }
        if (lottieComposition != null) {
            valueOrError = new ValueOrError<>(lottieComposition);
        } else {
            LottieLogger.debug();
            FetchResult fetchResult = null;
            LottieLogger.debug();
            try {
                BaseClauseWriter baseClauseWriter = compositionFetcher.networkFetcher;
                baseClauseWriter.getClass();
                fetchResult = BaseClauseWriter.open(url);
                boolean successful = false;
                try {
                    // Integer division by 100 accepts any 2xx status: 204/100 is 2 and succeeds,
                    // while 304/100 is 3 and fails.
                    if (fetchResult.connection.getResponseCode() / 100 == 2) {
                        successful = true;
                    }
                } catch (IOException unused2) {
                }
                if (successful) {
                    // Only a 2xx response gets its body read. The content type lets the fetcher
                    // tell ZIP from JSON, and the cache key is passed on with it.
                    valueOrError = compositionFetcher.fetchFromStream(url, fetchResult.connection.getInputStream(), fetchResult.connection.getContentType(), cacheKey);
                    LottieLogger.debug();
                } else {
                    // A non-2xx response becomes an IllegalArgumentException carrying the fetch
                    // result's error message.
                    valueOrError = new ValueOrError<>(new IllegalArgumentException(fetchResult.errorMessage()));
                }
            } catch (Exception e) {
                // Any exception during open or read is captured in the result rather than thrown
                // from call.
                valueOrError = new ValueOrError<>(e);
            } finally {
                // Closes the connection on success, failure or exception. A failure to close is
                // only logged and does not change the result.
                if (fetchResult != null) {
                    try {
                        fetchResult.close();
                    } catch (IOException e) {
                        LottieLogger.warning("LottieFetchResult close failed ", e);
                    }
                }
            }
        }
        // Every path above has set valueOrError by now. Only a successful composition is cached in
        // memory, and only under a non-null key.
        if (cacheKey != null) {
            Object obj = valueOrError.value;
            if (obj != null) {
                KeyedCache.instance.cache.put(cacheKey, (LottieComposition) obj);
            }
        }
        return valueOrError;
    }
}
