/*
 * A purchase-list header row whose bound view shows its title in a single text view, reusing
 * FootnoteViewHolder. Equality covers both itemId and title, so two headers with the same id but
 * different text compare unequal.
 */
package app.support;

import android.view.View;
import android.widget.TextView;

import com.telvazo.android.R;

import java.util.Objects;

/** The title row of one section of the purchase list. */
public final class SectionHeaderItem extends StableItemModel<FootnoteViewHolder> {
    public final String title;

    public SectionHeaderItem(int id, String title) {
        super(id);
        this.title = title;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_in_app_purchase_section_header;
    }

    @Override
    public FootnoteViewHolder createViewHolder(View view) {
        return new FootnoteViewHolder(view);
    }

    @Override
    public void bind(FootnoteViewHolder holder) {
        ((TextView) holder.itemView.findViewById(R.id.in_app_purchase_section_title)).setText(title);
    }

    @Override
    public boolean equals(Object other) {
        // Objects.equals lets two null titles match without throwing.
        return other instanceof SectionHeaderItem && itemId == ((SectionHeaderItem) other).itemId
                && Objects.equals(title, ((SectionHeaderItem) other).title);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal headers share a hash.
        return Objects.hash(itemId, title);
    }
}
