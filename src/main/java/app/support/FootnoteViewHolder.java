package app.support;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The holder of a purchase-list row (StableItemModel): the row's view, which each row's own holder
 * subclass looks its views up in.
 */
public class FootnoteViewHolder extends RecyclerView.ViewHolder {
    public FootnoteViewHolder(View itemView) {
        super(itemView);
    }
}
