/*
 * Base for list item models that have a fixed item id; subclasses supply the view holder and the
 * layout, and the default bind only checks that the holder is non-null.
 */
package app.support;

import android.view.View;

import java.util.concurrent.atomic.AtomicLong;

public abstract class StableItemModel<VH extends FootnoteViewHolder> {
    public static final AtomicLong idGenerator = new AtomicLong(0L);
    public final long itemId;

    public StableItemModel(long id) {
        this.itemId = id;
    }

    /**
     * Automatic ids count down through -1, -2 and so on from one shared atomic counter, so two
     * models built at the same time still get distinct ids.
     */
    public StableItemModel() {
        this(idGenerator.decrementAndGet());
    }

    public abstract VH createViewHolder(View view);

    public abstract int getLayoutId();

    public void bind(FootnoteViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
    }
}
