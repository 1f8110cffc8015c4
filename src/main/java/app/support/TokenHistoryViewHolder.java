/*
 * Holds the views of one token history row. They are found once for each view holder, so binding a
 * recycled row needs no lookups.
 */
package app.support;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvazo.android.R;

/**
 * A token history row (token_history_view_item): its views, looked up once, for
 * TokenHistoryAdapter to bind.
 */
public final class TokenHistoryViewHolder extends RecyclerView.ViewHolder {
    public final Binding binding;

    public TokenHistoryViewHolder(View view) {
        super(view);
        // Built in the constructor, so the lookups run when the holder is created and not on each
        // bind.
        this.binding = new Binding(view);
    }

    public static final class Binding {
        public final TextView titleText;
        public final TextView subtitleText;
        public final TextView amountText;
        public final ImageView imageView;
        public final ImageView typeIcon;

        /**
         * These lookups are unchecked. An id missing from the row's layout leaves that field null,
         * and it only fails when the field is used.
         */
        Binding(View view) {
            this.titleText = view.findViewById(R.id.token_history_title);
            this.subtitleText = view.findViewById(R.id.token_history_subtitle);
            this.amountText = view.findViewById(R.id.token_history_amount);
            this.imageView = view.findViewById(R.id.token_history_image);
            this.typeIcon = view.findViewById(R.id.token_history_type_icon);
        }
    }
}
