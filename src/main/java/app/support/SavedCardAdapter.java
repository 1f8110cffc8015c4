/*
 * RecyclerView adapter that shows the cards list as swipeable rows. onBindViewHolder fills each
 * row with a card-type icon, a name built from the type and the first four digits, a formatted
 * number, and a bank logo looked up from the six-digit prefix. The view holder sends row taps and
 * delete taps through the adapter's two listeners. Those listeners are cast to concrete handlers
 * whose activity supplies the card for the tapped position.
 */
package app.support;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.midtrans.sdk.corekit.models.SaveCardRequest;
import com.midtrans.sdk.corekit.utilities.Utils;
import com.midtrans.sdk.uikit.R;
import com.midtrans.sdk.uikit.views.creditcard.saved.SavedCreditCardActivity;
import com.midtrans.sdk.uikit.widgets.AspectRatioImageView;

import java.util.ArrayList;

import ru.rambler.libs.swipe_layout.SwipeLayout;

public final class SavedCardAdapter extends RecyclerView.Adapter {
    /**
     * Either listener may be null; the matching tap handler then does nothing.
     */
    public CardClickListener clickListener;
    public CardDeleteListener deleteListener;

    /**
     * Holds one row's views, looked up once in the constructor. It installs click and swipe
     * listeners that read this adapter's state at tap time.
     */
    public final class SavedCardViewHolder extends RecyclerView.ViewHolder {
        public SwipeLayout swipeLayout;
        public TextView cardName;
        public TextView cardNumber;
        public TextView deleteButton;
        public ImageView cardTypeIcon;
        public AspectRatioImageView offerBadge;
        public LinearLayout container;
        public AspectRatioImageView bankLogo;

        public SavedCardViewHolder(View itemView) {
            super(itemView);
            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.lyt_container);
            cardName = (TextView) itemView.findViewById(R.id.text_saved_card_name);
            cardNumber = (TextView) itemView.findViewById(R.id.text_saved_card_number);
            deleteButton = (TextView) itemView.findViewById(R.id.txt_delete);
            cardTypeIcon = (ImageView) itemView.findViewById(R.id.image_card_type);
            offerBadge = (AspectRatioImageView) itemView.findViewById(R.id.image_card_offer);
            container = (LinearLayout) itemView.findViewById(R.id.save_card_main);
            bankLogo = (AspectRatioImageView) itemView.findViewById(R.id.bank_logo);
            // Each holder gets its own SwipeStateListener instance.
            swipeLayout.setOnSwipeListener(new SwipeStateListener());

            container.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) while a row
                            // is being removed or rebound, so this check prevents a lookup with an
                            // invalid index.
                            if (getAdapter().clickListener != null && getAdapterPosition() != -1) {
                                CardClickListener listener = getAdapter().clickListener;
                                int adapterPosition = getAdapterPosition();
                                // The listener must be a SavedCardClickHandler or the cast throws.
                                // The card is taken from the handler activity's y.cards at the
                                // same position, so that list has to stay in step with this
                                // adapter's rows.
                                SavedCardClickHandler handler = (SavedCardClickHandler) listener;
                                SaveCardRequest request = handler.activity.y.cards.get(adapterPosition);
                                handler.activity.j0(request);
                            }
                        }
                    }
            );
            deleteButton.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            if (getAdapter().deleteListener != null && getAdapterPosition() != -1) {
                                CardDeleteListener listener = getAdapter().deleteListener;
                                int adapterPosition = getAdapterPosition();
                                SavedCardDeleteHandler handler = (SavedCardDeleteHandler) listener;
                                SaveCardRequest request = handler.activity.y.cards.get(adapterPosition);
                                SavedCreditCardActivity activity = handler.activity;
                                // When i is false the tap does nothing. Otherwise a yes/no dialog
                                // appears, and only the yes button runs DeleteConfirmListener with
                                // the chosen card.
                                if (activity.i) {
                                    new AlertDialog.Builder(activity).setMessage(R.string.card_delete_message)
                                            .setPositiveButton(R.string.text_yes, new DeleteConfirmListener(activity, request))
                                            .setNegativeButton(R.string.text_no, new DismissClickListener())
                                            .create()
                                            .show();
                                }
                            }
                        }
                    }
            );
            offerBadge.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            // Offer badge clicks have no action.
                        }
                    }
            );
        }

        /**
         * Gives the anonymous listeners access to the outer adapter, so they read the current
         * listener fields at tap time.
         */
        final SavedCardAdapter getAdapter() {
            return SavedCardAdapter.this;
        }
    }

    /**
     * Backing list for the rows; getItemCount returns its size.
     */
    public ArrayList<SaveCardRequest> cards;
    /**
     * Optional per-row data. When it is non-empty it is indexed by the same position as cards, so
     * it must be at least as long.
     */
    public ArrayList<EmptyHolder3> offers;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_row_saved_cards, parent, false);
        return new SavedCardViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.cards.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SavedCardViewHolder holder = (SavedCardViewHolder) viewHolder;
        SaveCardRequest request = cards.get(position);
        String maskedCard = request.getMaskedCard();
        String cardType = Utils.getCardType(maskedCard);
        // Clears any swipe offset left by the card this recycled row showed before, so the row
        // does not start half swiped.
        holder.swipeLayout.setOffset(0);
        // Card types other than the four listed clear the icon, so a recycled row never keeps the
        // previous card's icon.
        switch(cardType) {
            case "VISA":
                holder.cardTypeIcon.setImageResource(R.drawable.ic_visa);
                break;
            case "MASTERCARD":
                holder.cardTypeIcon.setImageResource(R.drawable.ic_mastercard);
                break;
            case "AMEX":
                holder.cardTypeIcon.setImageResource(R.drawable.ic_amex);
                break;
            case "JCB":
                holder.cardTypeIcon.setImageResource(R.drawable.ic_jcb);
                break;
            default:
                holder.cardTypeIcon.setImageDrawable(null);
                break;
        }

        // The masked card must have at least four characters, or substring throws. For example,
        // type VISA and a card starting 4811 gives the name VISA-4811.
        String prefix = maskedCard.substring(0, 4);
        StringBuilder name = new StringBuilder();
        name.append(cardType);
        name.append('-');
        name.append(prefix);
        holder.cardName.setText(name.toString());
        String formattedCard = CardFormatter.formatCard(maskedCard);
        holder.cardNumber.setText(formattedCard);
        // When any offers are present the badge is set to GONE for this row. When there are none,
        // its visibility is left as it was.
        if (this.offers != null && !this.offers.isEmpty()) {
            EmptyHolder3 offer = this.offers.get(position);
            holder.offerBadge.setVisibility(View.GONE);
        }

        // The row's context is cast to SavedCreditCardActivity, so the adapter works only inside
        // that activity. The first six characters of the masked card go to the activity's x.e.a,
        // whose result selects the bank logo.
        SavedCreditCardActivity activity = (SavedCreditCardActivity) holder.itemView.getContext();
        if (activity != null) {
            String bin = request.getMaskedCard().substring(0, 6);
            String bank = activity.x.e.a(bin);
            // A null, empty or unlisted bank code clears the logo. bni and bni_debit_online share
            // one drawable.
            if (bank != null && !TextUtils.isEmpty(bank)) {
                switch(bank) {
                    case "bni_debit_online":
                        holder.bankLogo.setImageResource(R.drawable.bni);
                        break;
                    case "bca":
                        holder.bankLogo.setImageResource(R.drawable.bca);
                        break;
                    case "bni":
                        holder.bankLogo.setImageResource(R.drawable.bni);
                        break;
                    case "bri":
                        holder.bankLogo.setImageResource(R.drawable.bri);
                        break;
                    case "cimb":
                        holder.bankLogo.setImageResource(R.drawable.cimb);
                        break;
                    case "mega":
                        holder.bankLogo.setImageResource(R.drawable.ic_mega);
                        break;
                    case "mandiri":
                        holder.bankLogo.setImageResource(R.drawable.mandiri);
                        break;
                    case "maybank":
                        holder.bankLogo.setImageResource(R.drawable.maybank);
                        break;
                    default:
                        holder.bankLogo.setImageDrawable(null);
                        break;
                }
            } else {
                holder.bankLogo.setImageDrawable(null);
            }
        }

    }

    /**
     * Both lists start empty, so getItemCount returns 0 until cards are added.
     */
    public SavedCardAdapter() {
        offers = new ArrayList<>();
        cards = new ArrayList<>();
    }

    /**
     * Interfaces with no methods; the row tap handlers cast them to concrete handler classes.
     */
    public interface CardDeleteListener {}

    public interface CardClickListener {}
}
