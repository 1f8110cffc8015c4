/*
 * Groups four lookup tables for views: state keyed by view, and views keyed by int id, by long key
 * and by string tag.
 */
package app.support;

import android.util.SparseArray;
import android.view.View;

public final class ViewCache {
    public final ArrayMap<View, StrippedTransparentState> viewHolders = new ArrayMap<>();
    public final SparseArray<View> viewsById = new SparseArray<>();
    public final LongObjectMap<View> viewList = new LongObjectMap<>();
    public final ArrayMap<String, View> viewsByTag = new ArrayMap<>();
}
