package app.support;

/**
 * Pool of at most maxSize objects; released objects are handed back newest first.
 */
public class ObjectPool3<T> implements ObjectPool2<T> {

    public final Object[] items;

    public int size;

    public ObjectPool3(int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        items = new Object[maxSize];
    }

    @Override
    public boolean release(T object) {
        boolean inPool = false;
        //先遍历是否有存在
        for (int i = 0; i < size; i++) {
            if (items[i] == object) { // Check identity rather than equality!
                inPool = true;
                break;
            }
        }
        if (inPool) {
            throw new IllegalStateException("Already in the pool!");
        }
        if (size < items.length) {
            items[size++] = object;
            return true;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T acquire() {
        T result = null;
        //取最上面的
        if (size > 0) {
            --size;
            result = (T) items[size];
            // Clear the slot so the pool keeps no reference to a handed-out object.
            items[size] = null;
        }
        return result;
    }

}
