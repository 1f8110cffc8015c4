/*
 * Pairs an ObjectPool store with PooledKey, a reusable lookup key made of an object plus a width
 * and a height. obtain takes a key from a shared deque or creates one, and equals and hashCode
 * compare all three parts.
 */
package app.support;

import java.util.ArrayDeque;

public final class KeyPoolHolder<A, B> {
    public final ObjectPool store = new ObjectPool();

    public static final class PooledKey<A> {
        public static final ArrayDeque pool;
        public int width;
        public int height;
        public A key;

        static {
            char[] charTable = BitmapUtils.charTable;
            pool = new ArrayDeque(0);
        }

        public PooledKey() {
        }

        public static PooledKey obtain(Object key) {
            PooledKey pooledKey;
            // The deque is shared across threads, so the poll is synchronized; an empty deque
            // returns null and a new key is made.
            ArrayDeque pool = PooledKey.pool;
            synchronized (pool) {
                pooledKey = (PooledKey) pool.poll();
            }
            if (pooledKey == null) {
                pooledKey = new PooledKey();
            }
            pooledKey.key = key;
            // Zeroing the size clears the values left from an earlier use.
            pooledKey.height = 0;
            pooledKey.width = 0;
            return pooledKey;
        }

        @Override
        public final boolean equals(Object o) {
            boolean result = false;
            if (o instanceof PooledKey) {
                PooledKey<?> pooledKey = (PooledKey) o;
                if (this.height == pooledKey.height && this.width == pooledKey.width && this.key.equals(pooledKey.key)) {
                    result = true;
                }
            }
            return result;
        }

        @Override
        public final int hashCode() {
            // With a key hash of 5, width 2 and height 3 this gives (2*31 + 3)*31 + 5 = 2020.
            return this.key.hashCode() + (((this.width * 31) + this.height) * 31);
        }
    }
}
