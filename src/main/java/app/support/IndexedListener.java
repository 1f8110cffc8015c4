/*
 * Lets an owner give an implementation an index and a callback object.
 */
package app.support;

public interface IndexedListener {
    void setCallback(kotlinx.coroutines.i.c callback);

    void setIndex(int index);
}
