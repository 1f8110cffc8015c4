/*
 * A sequence driven by a block. Each iterator() call makes a fresh SequenceIterator, whose first
 * step is a coroutine created from the block with that iterator passed in both argument positions.
 */
package app.support;

import kotlin.sequences.Sequence;
import app.support.Intrinsics;

import java.util.Iterator;

public final class BlockSequence implements Sequence<Object> {

    public final HeightSupplier block;

    public BlockSequence(HeightSupplier block) {
        this.block = block;
    }

    public Iterator<Object> iterator() {
        HeightSupplier block = this.block;
        Intrinsics.checkParameter(block, "block");
        SequenceIterator iterator = new SequenceIterator();
        iterator.nextStep = CommonUtils3.createCoroutineUnintercepted(block, iterator, iterator);
        return iterator;
    }
}
