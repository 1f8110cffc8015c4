package app.support;

import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.telvazo.android.data.models.main.Anchor;
import com.telvazo.android.presentation.home.adapter.controllers.HomeFeedMainEpoxyController;
import com.telvazo.android.presentation.search.epoxy.SearchHistoryItemEpoxyController;
import com.telvazo.android.presentation.tipping.view.TippingFrontScreenView;
import com.telvazo.android.presentation.video.fragment.GoVideoPlayerFragment;
import com.telvazo.live.legacy.features.home.front.EventPartner;
import com.telvazo.live.legacy.features.livestream.messaging.ChatAdapter;

/**
 * The type of ClickDispatcher2 that nothing in the app creates, moved out of it: another version's
 * ticket-partner click on a PartnerController that exists nowhere (EventPartnerAdapter hands its
 * partner clicks on through its own lambda). This file stays out of the build (README).
 */
public final class ClickDispatcher2Copies implements View.OnClickListener {
    public final int type;
    public final Object first;
    public final Object second;

    public ClickDispatcher2Copies(int i, Object obj, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(View view) {
        // Casts depend on type, so pairing a type with the wrong objects throws ClassCastException
        // only when the view is clicked.
        switch (this.type) {
            case 4:
                PartnerController partnerController = (PartnerController) this.first;
                EventPartner partner = (EventPartner) this.second;
                Intrinsics.checkNotNullParameter(partnerController, "this$0");
                Intrinsics.checkNotNullParameter(partner, "$partner");
                Function1 callback = partnerController.partnerCallback;
                // With no partner callback set, the click does nothing.
                if (callback == null) {
                    return;
                }
                callback.invoke(partner);
                return;
        }
    }
}
