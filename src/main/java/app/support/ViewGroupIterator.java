/*
 * Walks a ViewGroup's children by index, checking the live child count on each hasNext call.
 */
package app.support;

import kotlin.jvm.internal.markers.KMappedMarker;
import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;

public final class ViewGroupIterator implements Iterator, KMappedMarker {

  public int index;
  public final ViewGroup group;

  public ViewGroupIterator(ViewGroup group) {
    this.group = group;
  }

  public final boolean hasNext() {
    return index < group.getChildCount();
  }

  public final Object next() {
    View view = group.getChildAt(index++);
    // A null child means the index has run past the end, so it is reported as out of bounds.
    if (view == null) throw new IndexOutOfBoundsException();
    return view;
  }

  public final void remove() {
    // Deletes the child just returned and steps the index back, so the following child, now
    // shifted down, is not skipped.
    group.removeViewAt(--index);
  }
}
