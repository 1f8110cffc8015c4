package app.support;

public final class ChunkedList<T> {
    // the last slot of a full chunk links to the next chunk
    public final Object[] firstChunk = new Object[5];
    /**
     * Counts the items in the tail chunk only, from 0 to 4. It restarts at 0 whenever a chunk is
     * added.
     */
    public int size;
    public Object[] tailChunk = firstChunk;

    public final void add(T item) {
        int i = this.size;
        // A tail holding four items gets a fresh chunk linked through slot 4, and writing restarts
        // at index 0.
        if (i == 4) {
            Object[] next = new Object[5];
            this.tailChunk[4] = next;
            this.tailChunk = next;
            i = 0;
        }
        this.tailChunk[i] = item;
        this.size = i + 1;
    }
}
