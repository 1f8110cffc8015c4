package app.support;

import java.util.ArrayList;
import java.util.List;

/** Value backed by a list; creates a {@link ListStore} over it. */
public final class ListSource extends ListBackedValue {

    /**
     * Passes 0 as the second superclass argument. createStore builds a new ListStore over items on
     * each call.
     */
    public ListSource(ArrayList data) {
        super(data, 0);
    }

    @Override
    public final Store<SizeF2, SizeF2> createStore() {
        return new ListStore((List) items);
    }
}
