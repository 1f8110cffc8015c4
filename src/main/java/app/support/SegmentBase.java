/*
 * Base for linked segments whose removal is governed by one packed atomic counter: the upper bits
 * count pointers to the segment and the lower 16 bits count cleaned slots. A segment counts as
 * removed once no pointers remain, every slot is cleaned and it is not the tail.
 */
package app.support;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.coroutines.CoroutineContext;

public abstract class SegmentBase<S extends SegmentBase<S>> extends LinkedNode<S> implements Cleanable {
  public static final AtomicIntegerFieldUpdater cleanedAndPointersUpdater = AtomicIntegerFieldUpdater.newUpdater(SegmentBase.class, "cleanedAndPointers");
  private volatile int cleanedAndPointers;
  public final long segmentId;

  public SegmentBase(long segmentId, S previous, int pointers) {
    super(previous);
    this.segmentId = segmentId;
    // Pointer count sits in the upper bits, cleaned slot count in the lower 16 bits
    this.cleanedAndPointers = pointers << 16;
  }

  public abstract int getMaxSlots();

  public abstract void onSlotCancelled(int index, CoroutineContext context);

  @Override
  public final boolean isRemoved() {
    boolean removed = false;
    int value = cleanedAndPointersUpdater.get(this);
    // A value equal to getMaxSlots means zero pointers and all slots cleaned; with 32 slots and 2
    // pointers the value is 131104 until both pointers are dropped, then 32.
    if(value == this.getMaxSlots()) {
      boolean isTail;
      if(this.getNext() == null) {
        isTail = true;
      } else {
        isTail = false;
      }

      if(isTail) {
        removed = false;
      } else {
        removed = true;
      }
    }

    return removed;
  }

  public final void incrementPointers() {
    // Adds one to the lower, cleaned-slot half; the segment unlinks itself when that makes the
    // count full with no pointers left.
    int value = cleanedAndPointersUpdater.incrementAndGet(this);
    if(value == this.getMaxSlots()) {
      this.remove();
    }

  }

  public final boolean tryDecrementPointers() {
    // Subtracts 65536, one pointer, and reports whether that left a removable non-tail segment.
    return cleanedAndPointersUpdater.addAndGet(this, -65536) == this.getMaxSlots() && this.getNext() != null;
  }

  public final boolean tryIncrementPointers() {
    AtomicIntegerFieldUpdater updater = cleanedAndPointersUpdater;

    int value;
    // Compare-and-set loop that gives up without change once the segment is removed and otherwise
    // adds 65536, one pointer.
    do {
      value = updater.get(this);
      boolean removed;
      if(value == this.getMaxSlots() && this.getNext() != null) {
        removed = true;
      } else {
        removed = false;
      }

      if(removed) {
        return false;
      }
    } while(!updater.compareAndSet(this, value, 65536 + value));

    return true;
  }
}
