/*
 * Abstract subclass of BoundedBufferBase that only passes its int constructor argument to the
 * superclass.
 */
package app.support;

public abstract class AbstractBoundedBuffer<E> extends BoundedBufferBase<E> {
    public AbstractBoundedBuffer(int i) {
        super(i);
    }
}
