package app.support;

/**
 * One row of a bookshelf list. The adapter picks the row's binder by its view type, diffs rows as
 * the same item by id and as the same content when compareTo gives 0.
 */
public interface ListItem extends Comparable<ListItem> {
    String getId();

    String getType();

    /** The binder key; rows that don't set one share view type 0. */
    default int getViewType() {
        return 0;
    }
}
