/*
 * One-shot layout listener. After the view's next layout pass, it removes itself and pushes the
 * participant list to the grid container's Epoxy controller. In horizontal mode with exactly four
 * participants, it first swaps the middle two.
 */
package app.support;

import android.view.View;

import com.telvazo.agora.ui.RecyclerViewVideoGridContainer;
import com.telvazo.agora.ui.recyclerview.RemoteViewEpoxyController;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class GridLayoutChangeListener
implements View.OnLayoutChangeListener {
    public final RecyclerViewVideoGridContainer gridContainer;
    public final List participants;

    public GridLayoutChangeListener(RecyclerViewVideoGridContainer recyclerViewVideoGridContainer, List list) {
        this.gridContainer = recyclerViewVideoGridContainer;
        this.participants = list;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Removed before doing any work, so each registration runs this only once.
        view.removeOnLayoutChangeListener(this);
        List list = this.participants;
        // Four tiles in horizontal mode are reordered so they fill the grid column by column.
        if (this.gridContainer.isHorizontal && this.participants.size() == 4) {
            // Example: [A, B, C, D] becomes [A, C, B, D]. Any other size, or a vertical grid,
            // passes the list through unchanged. Each element is cast to CoHostItem.
            list = CollectionsKt.listOf(new CoHostItem[]{(CoHostItem) this.participants.get(0), (CoHostItem) this.participants.get(2), (CoHostItem) this.participants.get(1), (CoHostItem) this.participants.get(3)});
        }
        RemoteViewEpoxyController epoxyController = this.gridContainer.epoxyController;
        // The controller is a late-initialized property. Arriving here before it is set throws an
        // exception naming remoteViewEpoxyController.
        if (epoxyController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("remoteViewEpoxyController");
            throw null;
        }
        epoxyController.setData(list);
    }
}
