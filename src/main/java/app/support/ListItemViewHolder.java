/*
 * RecyclerView holder that binds a GroupItem and routes clicks and long clicks to the listeners
 * supplied at bind time. Both handlers are created once per holder and forward to whichever
 * listeners bind stored. unbind clears the item and the listeners so the holder can be reused.
 * Shimmer placeholder items never get handlers attached.
 */
package app.support;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ListItemViewHolder extends RecyclerView.ViewHolder {
    public ViewClickListener2 clickListener;
    public View.OnClickListener clickHandler = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            // A position of -1 means the holder no longer has an adapter position, so such clicks
            // are ignored.
            if (ListItemViewHolder.this.clickListener != null && ListItemViewHolder.this.getAdapterPosition() != -1) {
                ListItemViewHolder listItemViewHolder = ListItemViewHolder.this;
                listItemViewHolder.clickListener.onClick(listItemViewHolder.item, view);
            }
        }
    };
    public GroupItem item;
    public OnItemLongClickListener longClickListener;
    public View.OnLongClickListener longClickHandler = new View.OnLongClickListener() {
        @Override
        public final boolean onLongClick(View view) {
            // Returning true consumes the long click; returning false reports it as unhandled when
            // no listener applies.
            if (ListItemViewHolder.this.longClickListener == null || ListItemViewHolder.this.getAdapterPosition() == -1) {
                return false;
            }
            ListItemViewHolder listItemViewHolder = ListItemViewHolder.this;
            listItemViewHolder.longClickListener.onItemLongClick(listItemViewHolder.item, view);
            return true;
        }
    };

    public ListItemViewHolder(View view) {
        super(view);
    }

    public void unbind() {
        if (this.clickListener != null) {
            // Shimmer items never had handlers attached in bind, so for them no view listener is
            // cleared.
            if (!(this.item instanceof ShimmerItem)) {
                this.itemView.setOnClickListener(null);
            }
        }
        if (this.longClickListener != null) {
            if (!(this.item instanceof ShimmerItem)) {
                this.itemView.setOnLongClickListener(null);
            }
        }
        this.item = null;
        this.clickListener = null;
        this.longClickListener = null;
    }

    public void bind(GroupItem groupItem, ViewClickListener2 viewClickListener, OnItemLongClickListener onItemLongClickListener) {
        this.item = groupItem;
        // A listener is stored, and its handler attached, only when the listener is non-null and
        // the item is not a shimmer placeholder.
        if (!(viewClickListener == null || groupItem instanceof ShimmerItem)) {
            this.itemView.setOnClickListener(this.clickHandler);
            this.clickListener = viewClickListener;
        }
        if (onItemLongClickListener != null && !(groupItem instanceof ShimmerItem)) {
            this.itemView.setOnLongClickListener(this.longClickHandler);
            this.longClickListener = onItemLongClickListener;
        }
    }
}
