/*
 * Base for a paged data source. Subclasses implement load, which takes LoadParams and a
 * continuation and produces a LoadResult, and getRefreshKey, which picks the key to reload from a
 * paging state. LoadParams has Append, Prepend and Refresh variants; each carries a key and a
 * requested load size. LoadResult is either a Page of data with neighbouring keys and optional
 * counts of items before and after, or an Error that wraps a throwable. The source also holds a
 * list of invalidation callbacks and an atomic invalid flag.
 */
package app.support;

import kotlin.coroutines.Continuation;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.EmptyList;

/** A pageable data source that can be queried with a {@link LoadParams}, and returns a {@link LoadResult}. */
public abstract class PagingSource<Key extends Object, Value extends Object> {
    /**
     * Copy-on-write list, so callbacks can be added or removed while another thread is iterating
     * over it.
     */
    public final CopyOnWriteArrayList<NoArgFunction<UnitValue>> invalidateCallbacks = new CopyOnWriteArrayList<>();
    /**
     * Starts false. Being atomic, it gives concurrent callers one consistent value.
     */
    public final AtomicBoolean invalid = new AtomicBoolean(false);
    
    /**
     * False by default; a subclass overrides this to report support.
     */
    public boolean isJumpSupported() {
        return false;
    }

     /**
      * Follows the Kotlin suspend convention: the result is either returned directly or, if the
      * call suspends, delivered later through the continuation.
      */
     public abstract Object load(LoadParams<Key> key, Continuation<? super LoadResult<Key, Value>> continuation);
    
     public abstract Key getRefreshKey(PagingState<Key, Value> pagingState);
    
    public abstract static class LoadParams<Key extends Object>
    {
        /**
         * Number of items requested for this load.
         */
        public final int loadSize;

        public LoadParams(final boolean b, final int loadSize) {
            this.loadSize = loadSize;
        }

        public abstract Key getKey();

        public static final class Append<Key extends Object> extends LoadParams<Key>
        {
            public final Key key;
            
            /**
             * Arguments come in the order load size, key, flag, and the size is passed up to
             * LoadParams.
             */
            public Append(final int n, final Key key, final boolean b) {
                super(b, n);
                this.key = key;
            }
            
            @Override
            public Key getKey() {
                return this.key;
            }
        }
        
        public static final class Prepend<Key extends Object> extends LoadParams<Key>
        {
            public final Key key;
            
            public Prepend(final int n, final Key key, final boolean b) {
                super(b, n);
                this.key = key;
            }
            
            @Override
            public Key getKey() {
                return this.key;
            }
        }
        
        public static final class Refresh<Key extends Object> extends LoadParams<Key>
        {
            public final Key key;

            public Refresh(final int n, final Key key, final boolean b) {
                super(b, n);
                this.key = key;
            }

            @Override
            public Key getKey() {
                return this.key;
            }
        }
    }
    
    public abstract static class LoadResult<Key extends Object, Value extends Object>
    {
        public static final class Page<Key extends Object, Value extends Object> extends LoadResult<Key, Value>
        {
            public final List<Value> data;
            public final Key prevKey;
            public final Key nextKey;
            public final int itemsBefore;
            public final int itemsAfter;

            /**
             * Shorthand constructor that sets both counts to Integer.MIN_VALUE, the only negative
             * value the checks below accept.
             */
            public Page(final Integer key, final Object key2, final List<? extends Value> list) {
                this(list, key, key2, Integer.MIN_VALUE, Integer.MIN_VALUE);
            }

            /**
             * prevKey and nextKey are cast to Key without a check, so a wrongly typed key fails
             * only when it is read.
             */
            public Page(final List<? extends Value> list, final Integer key, final Object key2, final int n, final int n2) {
                this.data = (List<Value>)list;
                this.prevKey = (Key) key;
                this.nextKey = (Key) key2;
                this.itemsBefore = n;
                this.itemsAfter = n2;
                boolean b = false;
                // b ends up true when n is Integer.MIN_VALUE or not negative. For example, n = -1
                // skips the assignment and throws, while n = 0 passes.
                Label_0133: {
                    if (n != Integer.MIN_VALUE && n < 0) {
                        break Label_0133;
                    }
                    b = true;
                }
                if (!b) {
                    throw new IllegalArgumentException("itemsBefore cannot be negative".toString());
                }
                // itemsAfter follows the same rule: -5 throws, while Integer.MIN_VALUE and 0 pass.
                if (!(this.itemsAfter == Integer.MIN_VALUE || this.itemsAfter >= 0)) {
                    throw new IllegalArgumentException("itemsAfter cannot be negative".toString());
                }
            }
            
            @Override
            public String toString() {
                final StringBuilder sb = new StringBuilder();
                sb.append("Page(data=");
                sb.append(this.data);
                sb.append(", prevKey=");
                sb.append(this.prevKey);
                sb.append(", nextKey=");
                sb.append(this.nextKey);
                sb.append(", itemsBefore=");
                sb.append(this.itemsBefore);
                sb.append(", itemsAfter=");
                sb.append(this.itemsAfter);
                sb.append(")");
                return sb.toString();
            }
            
            @Override
            public boolean equals(final Object o) {
                if (this != o) {
                    if (o instanceof Page) {
                        final Page page = (Page)o;
                        // Two pages are equal when the data, both keys and both counts all match.
                        if (Intrinsics.areEqual((Object)this.data, (Object)page.data) && Intrinsics.areEqual((Object)this.prevKey, (Object)page.prevKey) && Intrinsics.areEqual((Object)this.nextKey, (Object)page.nextKey) && this.itemsBefore == page.itemsBefore && this.itemsAfter == page.itemsAfter) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }
            
            @Override
            public int hashCode() {
                final List<Value> data = this.data;
                int hashCode;
                if (data != null) {
                    hashCode = data.hashCode();
                }
                else {
                    hashCode = 0;
                }
                final Key prevKey = this.prevKey;
                int hashCode2;
                if (prevKey != null) {
                    hashCode2 = prevKey.hashCode();
                }
                else {
                    hashCode2 = 0;
                }
                final Key nextKey = this.nextKey;
                int hashCode3;
                if (nextKey != null) {
                    hashCode3 = nextKey.hashCode();
                }
                else {
                    hashCode3 = 0;
                }
                // Folds data, prevKey, nextKey, itemsBefore and itemsAfter with a multiplier of
                // 31, counting null parts as 0, so the hash agrees with equals.
                return (((hashCode * 31 + hashCode2) * 31 + hashCode3) * 31 + this.itemsBefore) * 31 + this.itemsAfter;
            }

            static {
                new LoadResult.Page<>(EmptyList.INSTANCE, null, null, 0, 0);
            }
        }
        
        public static final class Error<Key extends Object, Value extends Object> extends LoadResult<Key, Value>
        {
            public final Throwable throwable;

            /**
             * Takes an Exception, although the field is typed as Throwable.
             */
            public Error(final Exception throwable) {
                this.throwable = throwable;
            }
            
            @Override
            public String toString() {
                final StringBuilder sb = new StringBuilder();
                sb.append("Error(throwable=");
                sb.append(this.throwable);
                sb.append(")");
                return sb.toString();
            }
            
            @Override
            public boolean equals(final Object o) {
                if (this != o) {
                    if (o instanceof Error) {
                        final Error error = (Error)o;
                        // Two errors are equal when their throwables are equal.
                        if (Intrinsics.areEqual((Object)this.throwable, (Object)error.throwable)) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }
            
            @Override
            public int hashCode() {
                final Throwable throwable = this.throwable;
                int hashCode;
                if (throwable != null) {
                    hashCode = throwable.hashCode();
                }
                else {
                    hashCode = 0;
                }
                // Gives 0 for a null throwable, which agrees with equals.
                return hashCode;
            }
        }
    }
}
