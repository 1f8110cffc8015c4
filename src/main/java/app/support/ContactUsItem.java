/*
 * List item model for a contact-us row whose id is fixed at 1027. The list code calls getLayoutId
 * to inflate, then createViewHolder to wrap the view in ContactUsViewHolder, then bind to route
 * button taps to clickListener. Equality and hashing depend only on internalId, so any two
 * instances compare equal.
 */
package app.support;

import android.view.View;
import android.widget.Button;

import com.telvazo.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ContactUsItem extends StableItemModel {

    public final long internalId;
    /**
     * Read when the button is tapped, not when bound, so it may be set after bind but must hold a
     * function by the first tap.
     */
    public Function0<Unit> clickListener;

    /**
     * The mask argument is ignored; every instance gets id 1027.
     */
    public ContactUsItem(int defaultsMask) {
        super(1027L);
        internalId = 1027L;
    }

    public ContactUsItem() {
        this(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_in_app_purchase_contact;
    }


    @Override
    public FootnoteViewHolder createViewHolder(View itemView) {
        return new ContactUsViewHolder(itemView);
    }

    @Override
    public void bind(FootnoteViewHolder holder) {
        ContactUsViewHolder viewHolder = (ContactUsViewHolder) holder;
        viewHolder.contactUsButton.setOnClickListener(view -> clickListener.invoke());
    }

    @Override
    public String toString() {
        return "ContactUsItem(internalId=" + internalId + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ContactUsItem)) {
            return false;
        }
        ContactUsItem other = (ContactUsItem) o;
        return internalId == other.internalId;
    }

    @Override
    public int hashCode() {
        long id = this.internalId;
        // Folds the 64-bit id into 32 bits; for 1027 the high half is zero, so the hash is 1027.
        return (int) (id ^ id >>> 32);
    }

    public static final class ContactUsViewHolder extends FootnoteViewHolder {
        public final Button contactUsButton;

        public ContactUsViewHolder(View itemView) {
            super(itemView);
            View view = itemView.findViewById(R.id.contact_us_button);
            // Stops with a message naming the lookup if the layout has no view with that id.
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.contact_us_button)");
            contactUsButton = (Button) view;
        }
    }

}
