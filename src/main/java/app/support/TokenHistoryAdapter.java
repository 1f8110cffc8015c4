/*
 * A paged list adapter that shows token history rows. Each bound row gets title and subtitle text,
 * a signed amount, an image loaded through Glide, and an icon for the credit or debit type. Rows
 * are diffed through one shared callback, by id for identity and by full equality for content.
 */
package app.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.telvazo.android.R;
import com.telvazo.android.data.models.token.HistoryType;
import com.telvazo.android.data.models.token.TokenHistory;

public final class TokenHistoryAdapter extends androidx.paging.PagingDataAdapter {
    /**
     * Every adapter instance shares this callback, which holds no state.
     */
    public static final TokenHistoryDiffCallback diffCallback = new TokenHistoryDiffCallback();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        TokenHistoryViewHolder holder = (TokenHistoryViewHolder) viewHolder;
        TokenHistory history = (TokenHistory) getItem(i);
        // A null item, such as a paging placeholder, leaves the row unbound.
        if (history == null) {
            return;
        }
        holder.binding.titleText.setText(history.getTextPlaceholder().getTitle());
        holder.binding.subtitleText.setText(history.getTextPlaceholder().getSubtitle());
        String type = history.getType();
        HistoryType credit = HistoryType.Credit;
        String sign;
        // Credit gets a plus sign, and every other type, debit or unknown, gets a minus, since the
        // result of the debit check below is not used. For example, a credit of 50 shows +50.
        if (Intrinsics.areEqual(type, credit.getValue())) {
            sign = "+";
        } else {
            Intrinsics.areEqual(type, HistoryType.Debit.getValue());
            sign = "-";
        }
        holder.binding.amountText.setText(sign + history.getTokenAmount());
        Glide.with(holder.itemView).load(history.getImage()).transition(DrawableTransitionOptions.withCrossFade()).into(holder.binding.imageView);
        String type2 = history.getType();
        // A type that is neither credit nor debit sets no icon, so the view keeps whatever image
        // it already had.
        if (Intrinsics.areEqual(type2, credit.getValue())) {
            holder.binding.typeIcon.setImageResource(R.drawable.ic_token_credit);
        } else if (Intrinsics.areEqual(type2, HistoryType.Debit.getValue())) {
            holder.binding.typeIcon.setImageResource(R.drawable.ic_token_debit);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkParameterNotNull(parent, "parent");
        // The view is inflated without attaching it, because RecyclerView attaches item views
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.token_history_view_item, parent, false);
        return new TokenHistoryViewHolder(view);
    }

    public TokenHistoryAdapter() {
        super(diffCallback);
    }

    public static final class TokenHistoryDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback<TokenHistory> {
        /**
         * Contents match only when the whole items are equal, while areItemsTheSame below compares
         * ids only, so an edited entry with the same id is redrawn in place.
         */
        @Override
        public boolean areContentsTheSame(TokenHistory oldItem, TokenHistory newItem) {
            Intrinsics.checkParameterNotNull(oldItem, "oldItem");
            Intrinsics.checkParameterNotNull(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(TokenHistory oldItem, TokenHistory newItem) {
            Intrinsics.checkParameterNotNull(oldItem, "oldItem");
            Intrinsics.checkParameterNotNull(newItem, "newItem");
            return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
        }
    }
}
