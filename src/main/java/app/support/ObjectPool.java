/*
 * Pool contract for storing objects, getting one by class and an int, and clearing or trimming the
 * stored objects according to a memory level.
 */
package app.support;

public interface ObjectPool {

    <T> void put(T object);

    void clearMemory();

    Object size();

    Object get(Class classInstance, int i);

    void trimMemory(int level);

}
