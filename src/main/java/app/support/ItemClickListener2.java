/*
 * Click listener for one row: on each click it tells the owner's listener first that the owner was
 * clicked, then which position was clicked, in that order.
 */
package app.support;

import android.view.View;

public final class ItemClickListener2 implements View.OnClickListener {
    public final Owner owner;
    public final int position;

    @Override
    public final void onClick(View view) {
        Owner owner = this.owner;
        int position = this.position;

        owner.listener.onOwnerClicked(owner);
        owner.listener.onItemClicked(position);

    }

    public ItemClickListener2(Owner owner, int position) {
        this.owner = owner;
        this.position = position;
    }

}
