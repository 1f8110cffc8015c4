/*
 * Feeds a RecyclerView from a string array of bank names, one row per element. onCreateViewHolder
 * inflates the row layout and wraps it in BankViewHolder, which looks up the name text view once.
 * onBindViewHolder then numbers the row, sets a striped background and gives the name view its
 * size. The array and context are public fields read on every bind, and the row count is the array
 * length.
 */
package app.support;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.midtrans.sdk.uikit.R;
import com.midtrans.sdk.uikit.widgets.DefaultTextView;

public final class BankListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public String[] items;
    public Context context;

    public final class BankViewHolder extends RecyclerView.ViewHolder {
        public DefaultTextView bankName;

        public BankViewHolder(View itemView) {
            super(itemView);
            bankName = itemView.findViewById(R.id.bank_name);
        }
    }

    public BankListAdapter(Context context, String[] items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((BankViewHolder) holder).bankName.setText((position + 1) + ".   " + items[position]);
        // The name view gets full width and wrapped height on every bind, replacing whatever
        // params it had.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Zero-based even positions get light gray and odd ones white, so the first row, shown as
        // "1.", is gray and the second white.
        if(position % 2 == 0){
            ((BankViewHolder) holder).bankName.setBackgroundColor(ContextColors.getColor(context,R.color.light_gray));
        }else{
            ((BankViewHolder) holder).bankName.setBackgroundColor(ContextColors.getColor(context,R.color.white));
        }
        ((BankViewHolder) holder).bankName.setLayoutParams(params);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the row root gets no layout params from its XML attributes.
        View view = LayoutInflater.from(context).inflate(R.layout.bank_item_viewholder, null);
        return new BankViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

}
