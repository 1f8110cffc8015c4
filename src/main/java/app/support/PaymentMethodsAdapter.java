/*
 * RecyclerView adapter that shows payment methods from the public methods list. onCreateViewHolder
 * inflates a row and lets the holder look up its views once and attach a click listener built from
 * the holder and the adapter's listener. onBindViewHolder then fills icon, name and description.
 * It marks entries whose status is "down" as unavailable and unclickable, and shows a promo badge
 * when the model reports one.
 */
package app.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midtrans.sdk.corekit.models.PaymentMethodsModel;
import com.midtrans.sdk.uikit.R;
import com.midtrans.sdk.uikit.widgets.DefaultTextView;
import com.midtrans.sdk.uikit.widgets.FancyButton;

import java.util.ArrayList;

public final class PaymentMethodsAdapter extends RecyclerView.Adapter {
    /**
     * The constructor swaps this null for an empty list, so the count starts at 0 until a caller
     * assigns or fills methods.
     */
    public ArrayList<PaymentMethodsModel> methods = null;
    public OnPaymentMethodClickListener listener;

    public PaymentMethodsAdapter(OnPaymentMethodClickListener onPaymentMethodClickListener) {
        this.listener = onPaymentMethodClickListener;
        this.methods = new ArrayList<>();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PaymentMethodViewHolder paymentMethodViewHolder = (PaymentMethodViewHolder) holder;
        paymentMethodViewHolder.iconImage.setImageResource(this.methods.get(position).getImageId());
        paymentMethodViewHolder.nameText.setText(this.methods.get(position).getName());
        paymentMethodViewHolder.descriptionText.setText(this.methods.get(position).getDescription());
        // Status must be exactly "down" to mark the row unavailable. A null status throws here.
        if (this.methods.get(position).getStatus().equals("down")) {
            paymentMethodViewHolder.unavailableLayout.setVisibility(0);
            // Making the row unclickable stops touches on a down method from reaching the listener
            // attached in the holder.
            paymentMethodViewHolder.itemView.setClickable(false);
            paymentMethodViewHolder.unavailableText.setVisibility(0);
        } else {
            // Holders are recycled, so the available branch must reset every view the down branch
            // changed. Otherwise a reused row would keep the unavailable look.
            paymentMethodViewHolder.unavailableLayout.setVisibility(8);
            paymentMethodViewHolder.itemView.setClickable(true);
            paymentMethodViewHolder.unavailableText.setVisibility(8);
        }
        PaymentMethodsModel paymentMethodsModel = this.methods.get(position);
        // The badge appears only when isHavePromo() is true; otherwise it is GONE, taking no
        // space.
        if (paymentMethodsModel == null || !paymentMethodsModel.isHavePromo()) {
            paymentMethodViewHolder.promoBadge.setVisibility(8);
        } else {
            paymentMethodViewHolder.promoBadge.setVisibility(0);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        return new PaymentMethodViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_row_payment_methods, viewGroup, false), this.listener);
    }

    @Override
    public final int getItemCount() {
        return this.methods.size();
    }

    /**
     * Caches the row's views at creation so binding does not search the hierarchy each time.
     */
    public final class PaymentMethodViewHolder extends RecyclerView.ViewHolder {
        public TextView descriptionText;
        public ImageView iconImage;
        public TextView nameText;
        public DefaultTextView unavailableText;
        public LinearLayout unavailableLayout;
        public FancyButton promoBadge;

        public PaymentMethodViewHolder(View itemView, OnPaymentMethodClickListener onPaymentMethodClickListener) {
            super(itemView);
            this.nameText = (TextView) itemView.findViewById(R.id.text_payment_method_name);
            this.iconImage = (ImageView) itemView.findViewById(R.id.img_payment_method_icon);
            this.descriptionText = (TextView) itemView.findViewById(R.id.text_payment_method_description);
            this.unavailableText = (DefaultTextView) itemView.findViewById(R.id.text_option_unavailable);
            this.unavailableLayout = (LinearLayout) itemView.findViewById(R.id.layout_payment_unavailable);
            this.promoBadge = (FancyButton) itemView.findViewById(R.id.badge_promo);
            // The click listener gets both this holder and the adapter's listener.
            itemView.setOnClickListener(new PaymentMethodViewClickListener(this, onPaymentMethodClickListener));
        }
    }

    /**
     * Declares no methods; the adapter only passes it through to each row's click listener.
     */
    public interface OnPaymentMethodClickListener {
    }
}
