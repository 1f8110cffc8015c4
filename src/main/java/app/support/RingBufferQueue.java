package app.support;

import app.support.c94;
import app.support.g50;

public final class RingBufferQueue<E> extends c94<E> {
  public RingBufferQueue(int capacity) {
    super(capacity);
  }

  @Override
  public boolean offer(E e) {
    // poll sets a slot back to null after taking it, so a null element would look like an empty
    // slot.
    if (e == null) {
      throw new NullPointerException("Null is not a valid element");
    }

    final Object[] buffer = this.b;
    final long mask = this.a;
    final long producerIndex = l();

    final long offset = b(producerIndex);
    if (g50.i(buffer, offset) != null) {
      // full or a rare case of a consumer still clearing
      if (producerIndex - o() > mask) {
        return false;
      }
      // Spins with no pause until the slot at offset reads null, which happens only when the queue
      // is not full.
      while (g50.i(buffer, offset) != null) {
      }
    }

    g50.k(buffer, offset, e);

    // increment producer index
    m(producerIndex + 1);
    return true;
  }

  @Override
  public E poll() {
    final Object[] buffer = this.b;
    final long peekLimit = this.i;
    long cIndex;

    // Repeats until n(cIndex, cIndex + 1) returns true, re-reading o() on each pass; l() is read
    // only once cIndex reaches the cached limit i.
    do {
      if ((cIndex = o()) >= peekLimit) {
        long pIndex = l();
        if (cIndex >= pIndex) { // consumer index >= producer index: zero elements are available for consumer.
          return null;
        }
        // pIndex is greater than cIndex: so we've either one element available for consumer, or potentially
        // multiple elements available in this block. Just optimistically set peekIndex bounds to this block.
        this.i = pIndex;
      }
    } while (!n(cIndex, cIndex + 1));

    final long offset = b(cIndex);
    final E e = (E) g50.g(buffer, offset);

    // Clearing the slot lets offer reuse this offset; while it stays non-null, offer either fails
    // or spins.
    g50.j(buffer, offset, null);

    return e;
  }

  @Override
  public int size() {
    // re-read until the consumer index is stable around the producer index read
    long before = o();
    while (true) {
      long pIndex = l();
      long after = o();
      if (before == after) {
        // If o() reads 7 twice around an l() of 10, the size is 3.
        return (int) (pIndex - after);
      }
      before = after;
    }
  }

  @Override
  public boolean isEmpty() {
    // Order matters!
    // Loading consumer before producer allows for producer increments after consumer index
    // is read.
    // Ex. if the consumer were read after producer, an elements could be consumed and pushed ahead
    // of producer.
    return o() == l();
  }

  @Override
  public E peek() {
    // Unlike poll, this never calls n; it spins until the slot at the current cIndex reads
    // non-null.
    final long peekLimit = this.i;
    do {
      final long cIndex = o();
      if (cIndex >= peekLimit) {
        long pIndex = l();
        if (cIndex >= pIndex) {
          return null;
        }
        this.i = pIndex;
      }
      final long offset = b(cIndex);
      Object e = g50.i(b, offset);
      if (e != null) {
        return (E) e;
      }
    } while (true);
  }
}
