/*
 * Shows an order's item list in a RecyclerView that starts collapsed to one row and expands to all
 * rows when the header is tapped. Row kinds come from each ItemDetail's type string: "item.header"
 * rows show the total amount, the order ID and an optional details block, and "item" rows show a
 * name and a price. The expanded flag is the shared state. getItemCount, header binding and the
 * header click all read it, and the click toggles it and redraws every row.
 */
package app.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midtrans.sdk.uikit.R;

import java.util.ArrayList;
import java.util.List;

public final class ItemDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts false in the constructor, and the header click flips it.
     */
    public boolean expanded;
    public List<ItemDetail> items;
    public HeaderClickListener listener;
    public final String orderId;

    public ItemDetailsAdapter(ArrayList<ItemDetail> itemDetails, HeaderClickListener listener, String orderId) {
        this.expanded = false;
        this.orderId = orderId;
        this.items = itemDetails;
        this.listener = listener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // When collapsed only position 0 is shown, so the list must hold an entry there; an empty
        // list makes getItemViewType(0) throw IndexOutOfBoundsException. Five items give 1 when
        // collapsed and 5 when expanded.
        return this.expanded ? this.items.size() : 1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        // Types are compared case-insensitively, so "Item.Header" also maps to 1002. Any other
        // type falls back to the superclass view type.
        if (this.items.get(position).type.equalsIgnoreCase("item.header")) {
            return 1002;
        }
        return this.items.get(position).type.equalsIgnoreCase("item") ? 1003 : super.getItemViewType(position);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == 1002) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.totalAmount.setText(this.items.get(position).amount);
            headerViewHolder.orderIdView.setText(this.orderId);
            // The details block and divider need both the row's showDetails and the adapter being
            // expanded, so a collapsed list always hides them.
            if (this.items.get(position).showDetails && this.expanded) {
                headerViewHolder.detailsContainer.setVisibility(0);
                headerViewHolder.divider.setVisibility(0);
                return;
            } else {
                headerViewHolder.detailsContainer.setVisibility(8);
                headerViewHolder.divider.setVisibility(8);
                return;
            }
        }
        if (itemViewType != 1003) {
            return;
        }
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        itemViewHolder.itemName.setText(this.items.get(position).name);
        itemViewHolder.itemPrice.setText(this.items.get(position).amount);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1002) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_header, parent, false);
            // Tapping the header expands or collapses the item list
            view.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view2) {
                    // notifyDataSetChanged makes the RecyclerView re-read getItemCount and rebind,
                    // so the row count and the header's details visibility follow the new flag.
                    ItemDetailsAdapter.this.expanded = !ItemDetailsAdapter.this.expanded;
                    ItemDetailsAdapter.this.notifyDataSetChanged();
                }
            });
            return new HeaderViewHolder(view);
        }
        if (viewType != 1003) {
            return null;
        }
        View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_details, parent, false);
        return new ItemViewHolder(view2);
    }

    public final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public View detailsContainer;
        public View divider;
        public TextView orderIdView;
        public TextView totalAmount;

        public HeaderViewHolder(View view) {
            super(view);
            this.divider = view.findViewById(R.id.divider);
            this.totalAmount = (TextView) view.findViewById(R.id.total_amount);
            this.orderIdView = (TextView) view.findViewById(R.id.text_order_id);
            this.detailsContainer = view.findViewById(R.id.item_details_container);
        }
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView itemName;
        public TextView itemPrice;

        public ItemViewHolder(View view) {
            super(view);
            this.itemName = (TextView) view.findViewById(R.id.item_name);
            this.itemPrice = (TextView) view.findViewById(R.id.item_price);
        }
    }

    public interface HeaderClickListener {
    }
}
