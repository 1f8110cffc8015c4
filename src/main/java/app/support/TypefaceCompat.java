/*
 * Builds typefaces for font resources and caches them. The static block picks one FontResolver by
 * SDK level when the class loads. createFromResult then either asks that resolver to build a
 * typeface from font files or, for a provider entry, uses a named system family or FontFetcher.
 * FontFetcher may serve from its own cache, fetch on the calling thread, wait on its executor with
 * a timeout, or fetch in the background with one shared request per key. A non-null result is
 * stored in typefaceCache under a key from createCacheKey.
 */
package app.support;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class TypefaceCompat {

    /**
     * Finished typefaces are keyed by createCacheKey. This cache is separate from
     * FontFetcher.typefaceCache, which is keyed by provider identifier and weight.
     */
    public static final ResultCache<String, Typeface> typefaceCache;
    public static FontResolver implementation;

    /**
     * Wraps the caller's font callback, which may be null, as a CoreHelpers so that the dispatcher
     * and the posted runnables can carry it.
     */
    public static final class CallbackTypefaceResult extends CoreHelpers {
        public FontLoader.FontResultCallback callback;

        public CallbackTypefaceResult(FontLoader.FontResultCallback callback) {
            this.callback = callback;
        }

    }

    static {
        typefaceCache = new ResultCache<String, Typeface>(16);
        // The newest level is checked first: API 29 and above, then 28, then 26 to 27. API 24 to
        // 25 gets TypefaceBuilder only if addFontWeightStyleMethod is non-null. Example: an API 25
        // device with that field null gets LegacyTypefaceCompat.
        if(Build.VERSION.SDK_INT >= 29) {
            TypefaceCompat.implementation = new FontTypefaceCompat();
        }
        else if(Build.VERSION.SDK_INT >= 28) {
            TypefaceCompat.implementation = new ReflectiveTypefaceCreator();
        }
        else if(Build.VERSION.SDK_INT >= 26) {
            TypefaceCompat.implementation = new TypefaceCompatBase();
        }
        else if(Build.VERSION.SDK_INT >= 24 && (TypefaceBuilder.addFontWeightStyleMethod != null)) {
            TypefaceCompat.implementation = new TypefaceBuilder();
        }
        else {
            TypefaceCompat.implementation = new LegacyTypefaceCompat();
        }
    }

    public static Typeface createWithStyle(Context context0, Typeface typeface0, int style) {
        if(context0 == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }
        // The context is only checked for null and is otherwise unused.
        return Typeface.create(typeface0, style);
    }

    public static Typeface createFromResult(Context context, FontRequestProvider.FontEntry fontEntry, Resources resources, int style, String identifier, int style2, int weight, FontLoader.FontResultCallback callback, boolean asynchronous) {
        Typeface typeface = null;
        if(!(fontEntry instanceof FontRequestProvider.FontProviderEntry)) {
            // Any entry that is not a provider entry is cast to a font file set and built
            // synchronously. With a callback, a null result is reported as failure code -3.
            typeface = TypefaceCompat.implementation.createFromFontFamily(context, ((FontRequestProvider.FontFileSet)fontEntry), resources, weight);
            if(callback != null) {
                if(typeface != null) {
                    callback.callbackSuccessAsync(typeface, null);
                }
                else {
                    callback.callbackFailAsync(-3, null);
                }
            }
        }
        else {
            FontRequestProvider.FontProviderEntry providerEntry = (FontRequestProvider.FontProviderEntry) fontEntry;

            // a system font family, if named and distinct from the default, wins without fetching
            String systemFontFamily = providerEntry.systemFontFamily;
            Typeface systemTypeface;
            if(systemFontFamily != null && !systemFontFamily.isEmpty()) {
                systemTypeface = Typeface.create(systemFontFamily, 0);
                Typeface defaultTypeface = Typeface.create(Typeface.DEFAULT, 0);
                // A result equal to the default typeface counts as not found, so an unknown family
                // name falls through to fetching instead of returning the default.
                if(systemTypeface == null || systemTypeface.equals(defaultTypeface)) {
                    systemTypeface = null;
                }
            }
            else {
                systemTypeface = null;
            }
            if(systemTypeface != null) {
                if(callback != null) {
                    callback.callbackSuccessAsync(systemTypeface, null);
                }
                return systemTypeface;
            }

            // Example: asynchronous false with no callback blocks with timeout -1. Asynchronous
            // true with fetchStrategy 0 and timeoutMs 500 blocks for at most 500 ms. Asynchronous
            // true with any other fetchStrategy takes the background route.
            boolean blocking = asynchronous ? providerEntry.fetchStrategy == 0 : callback == null;
            int timeout = asynchronous ? providerEntry.timeoutMs : -1;

            Handler handler = FontLoader.FontResultCallback.getHandler(null);
            CallbackTypefaceResult callbackTypefaceResult = new CallbackTypefaceResult(callback);
            FontRequest requestProvider = providerEntry.requestProvider;
            ReplyDispatcher replyDispatcher = new ReplyDispatcher(callbackTypefaceResult, handler);
            if(blocking) {
                // The fetcher key joins identifier and weight, so identifier "abc" at weight 400
                // becomes "abc-400". On a cache hit, success is posted to the handler while the
                // typeface is returned at once.
                String cacheKey = requestProvider.identifier + "-" + weight;
                Typeface cached = FontFetcher.typefaceCache.get(cacheKey);
                if(cached != null) {
                    handler.post(new SuccessRunnable(callbackTypefaceResult, cached));
                    typeface = cached;
                }
                else if(timeout == -1) {
                    // A timeout of -1 means the font is fetched on the calling thread with no time
                    // limit, and the result reaches the callback through the dispatcher.
                    FontFetcher.FontFetchResult fontFetchResult = FontFetcher.fetchFont(cacheKey, context, requestProvider, weight);
                    replyDispatcher.dispatch(fontFetchResult);
                    typeface = fontFetchResult.typeface;
                }
                else {
                    FileLoaderCallable loader = new FileLoaderCallable(cacheKey, context, requestProvider, weight);
                    try {
                        Future future = FontFetcher.executor.submit(loader);
                        Object result;
                        try {
                            result = future.get(timeout, TimeUnit.MILLISECONDS);
                        }
                        catch(ExecutionException executionException) {
                            throw new RuntimeException(executionException);
                        }
                        catch(TimeoutException timeoutException) {
                            // A timeout is turned into an InterruptedException so that it joins
                            // real interruption in the handler below, which posts failure -3 and
                            // leaves typeface null. An ExecutionException instead reaches the
                            // caller as a RuntimeException.
                            throw new InterruptedException("timeout");
                        }
                        FontFetcher.FontFetchResult fontFetchResult = (FontFetcher.FontFetchResult) result;
                        replyDispatcher.dispatch(fontFetchResult);
                        typeface = fontFetchResult.typeface;
                    }
                    catch(InterruptedException interruptedException) {
                        CoreHelpers failedCallback = replyDispatcher.callback;
                        replyDispatcher.handler.post(new FailureRunnable(failedCallback, -3));
                    }
                }
            }
            else {
                String cacheKey = requestProvider.identifier + "-" + weight;
                Typeface cached = FontFetcher.typefaceCache.get(cacheKey);
                if(cached != null) {
                    handler.post(new SuccessRunnable(callbackTypefaceResult, cached));
                    typeface = cached;
                }
                else {
                    NullSafeResultConsumer nullSafeResultConsumer = new NullSafeResultConsumer(replyDispatcher);
                    // The lock guards only the lookup and insert in pendingRequests. The first
                    // caller for a key creates the list and then starts the fetch outside the
                    // lock.
                    synchronized(FontFetcher.lock) {
                        SimpleArrayMap<String, ArrayList<Consumer2<FontFetcher.FontFetchResult>>> pendingRequests = FontFetcher.pendingRequests;
                        ArrayList<Consumer2<FontFetcher.FontFetchResult>> pending = pendingRequests.getOrDefault(cacheKey, null);
                        if(pending != null) {
                            // a fetch for this key is already running; its result reaches this callback too
                            pending.add(nullSafeResultConsumer);
                            // Returns null without touching typefaceCache; this caller gets the
                            // typeface only through its consumer.
                            return null;
                        }
                        ArrayList<Consumer2<FontFetcher.FontFetchResult>> list = new ArrayList<>();
                        list.add(nullSafeResultConsumer);
                        pendingRequests.put(cacheKey, list);
                    }
                    FontFetchRunnable fontFetchRunnable = new FontFetchRunnable(cacheKey, context, requestProvider, weight);
                    ThreadPoolExecutor threadPoolExecutor = FontFetcher.executor;
                    PendingRemover pendingRemover = new PendingRemover(cacheKey);
                    // Replies go to the current thread's looper when it has one. Otherwise they go
                    // to the main looper, because new Handler() needs a looper on the calling
                    // thread.
                    Handler replyHandler = Looper.myLooper() == null ? new Handler(Looper.getMainLooper()) : new Handler();
                    threadPoolExecutor.execute(new HandlerTask<>(replyHandler, fontFetchRunnable, pendingRemover));
                }
            }
        }

        // Background fetches that miss FontFetcher's cache arrive here with null, and null results
        // are never cached.
        if(typeface != null) {
            TypefaceCompat.typefaceCache.put(TypefaceCompat.createCacheKey(resources, style, identifier, style2, weight), typeface);
        }

        return typeface;
    }

    public static String createCacheKey(Resources resources, int uid, String identifier, int weight, int style) {
        // Example: if the first argument resolves to package "pkg", then identifier "f", 1 and 400
        // with first argument 7 give "pkg-f-1-7-400". getResourcePackageName throws when the first
        // argument is not a resource id that Resources can resolve.
        return resources.getResourcePackageName(uid) + "-" + identifier + "-" + weight + "-" + uid + "-" + style;
    }
}
