/*
 * One View.OnClickListener class serves two click targets. The type code selects whether onClick
 * relays an anchor click to HomeFeedMainEpoxyController or a share-option click to
 * ShareOptionsEpoxyController, passing the clicked view along.
 */
package app.support;

import android.view.View;

import com.telvazo.android.data.models.main.Anchor;
import com.telvazo.android.presentation.home.adapter.controllers.HomeFeedMainEpoxyController;
import com.telvazo.common.views.share.epoxy.ShareOptionsEpoxyController;

public final class EpoxyClickListener implements View.OnClickListener {
    public final Object receiver;
    public final Object argument;
    public final int type;

    public EpoxyClickListener(int type, Object receiver, Object argument) {
        this.type = type;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // For type 0 the receiver is the Anchor and the argument is the controller, the
                // reverse of the other branch.
                HomeFeedMainEpoxyController.relayAnchorClickFourth((Anchor) this.receiver, (HomeFeedMainEpoxyController) this.argument, view);
                return;
            default:
                ShareOptionsEpoxyController.onShareOptionClick((ShareOptionsEpoxyController) this.receiver, (ShareOptionItem) this.argument, view);
                return;
        }
    }
}
