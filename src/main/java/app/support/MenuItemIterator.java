/*
 * Walks an Android Menu's items by position, reading menu.size() on every hasNext call, so
 * removals through remove() shrink the range.
 */
package app.support;

import kotlin.jvm.internal.markers.KMappedMarker;
import android.view.Menu;
import android.view.MenuItem;

import java.util.Iterator;

public final class MenuItemIterator implements Iterator, KMappedMarker {
    public int index;
    public final Menu menu;

    @Override
    public final boolean hasNext() {
        if (this.index < this.menu.size()) {
            return true;
        }
        return false;
    }

    @Override
    public final Object next() {
        MenuItem item = this.menu.getItem(this.index);
        this.index++;
        if (item != null) {
            return item;
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public final void remove() {
        // Steps the index back to the item that next() just returned and removes it by id, so the
        // item that follows is not skipped.
        this.menu.removeItem(this.menu.getItem(--this.index).getItemId());
    }

    public MenuItemIterator(Menu menu) {
        this.menu = menu;
    }
}
