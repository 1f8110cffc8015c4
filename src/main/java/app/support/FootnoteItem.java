/*
 * List item model for the in-app purchase footnote row: it names its layout, builds a
 * FootnoteViewHolder for a given view, and has a fixed id of 1029 that goes to the base class and
 * into internalId. Equality and hashing use only that id.
 */
package app.support;

import android.view.View;

import com.telvazo.android.R;

public final class FootnoteItem extends StableItemModel<FootnoteViewHolder> {
    public final long internalId;

    public FootnoteItem() {
        this(0);
    }

    /**
     * The int argument is ignored, so every instance gets id 1029 and any two FootnoteItems are
     * equal.
     */
    public FootnoteItem(int i) {
        super(1029L);
        this.internalId = 1029L;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_in_app_purchase_footnote;
    }

    @Override
    public FootnoteViewHolder createViewHolder(View view) {
        return new FootnoteViewHolder(view);
    }

    @Override
    public String toString() {
        return CoreUtils2.appendToString(AppUtils2.startStringBuilder("FootnoteItem(internalId="), this.internalId, ')');
    }

    @Override
    public int hashCode() {
        long j = this.internalId;
        // Folds the 64-bit id into 32 bits as Long.hashCode does; for 1029 the high half is zero,
        // so the hash is 1029.
        return (int) (j ^ (j >>> 32));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FootnoteItem) || this.internalId != ((FootnoteItem) obj).internalId) {
            return false;
        }
        return true;
    }
}
