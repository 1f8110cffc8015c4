/*
 * Queue base that adds a consumerIndex field and its memory offset.
 */
package app.support;

public abstract class ConsumerIndexQueue<E> extends BaseQueue<E> {
    /**
     * Looked up by the name string, so renaming the field breaks it.
     */
    public static final long CONSUMER_INDEX = UnsafeFields.fieldOffset(ConsumerIndexQueue.class, "consumerIndex");
    public long consumerIndex;

	public ConsumerIndexQueue(final int capacity)
	{
		super(capacity);
	}


}
