/*
 * Click handler that flips a chip's selected flag and has the chip adapter restyle the chip at the
 * stored position.
 */
package app.support;

import android.view.View;

public final class TagToggleClickListener implements View.OnClickListener {

    public final TagLabel tagState;
    public final View targetView;
    public final ForYouChipAdapter owner;
    public final int position;

    public TagToggleClickListener(TagLabel tagState, ForYouChipAdapter owner, View targetView, int position) {
        this.tagState = tagState;
        this.owner = owner;
        this.targetView = targetView;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // XOR with true toggles the flag: false becomes true, and true becomes false.
        tagState.selected ^= true;
        // Called after the flip, so the style reflects the new selection.
        owner.updateChipStyle(position, targetView);
    }
}
