/*
 * Runnable that carries one target object and a type code, and on run hands the target to one of
 * five actions picked by that code. Codes 0 to 3 pass it to a static method of
 * DefaultConcurrencyHandler, BackgroundEventListener, AppEventQueue or NetworkBoundResource. Any
 * other code treats it as a RecordedPublicChat and refreshes that chat's layout and expanded
 * state. Each branch casts the target, so its class must match the code.
 */
package app.support;

import app.support.Intrinsics;

import com.brightcove.player.concurrency.DefaultConcurrencyHandler;
import com.brightcove.player.event.BackgroundEventListener;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.FlushReason;
import com.telvazo.android.data.network.NetworkBoundResource;
import com.telvazo.live.legacy.features.recordedevent.messaging.RecordedPublicChat;

public final class DispatchRunnable7 implements Runnable {

    public final int type;

    public final Object target;

    public DispatchRunnable7(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                DefaultConcurrencyHandler.a((DefaultConcurrencyHandler) this.target);
                return;
            case 1:
                BackgroundEventListener.a((BackgroundEventListener) this.target);
                return;
            case 2:
                AppEventQueue.e((FlushReason) this.target);
                return;
            case 3:
                NetworkBoundResource.startFetch((NetworkBoundResource) this.target);
                return;
            // Every value other than 0 to 3, negative ones included, lands here.
            default:
                RecordedPublicChat recordedPublicChat = (RecordedPublicChat) this.target;
                int defaultValue = RecordedPublicChat.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(recordedPublicChat, "this$0");
                recordedPublicChat.refreshLayout();
                // The margin is read after refreshLayout and becomes the end offset of the left
                // guideline.
                int projectedMargin = recordedPublicChat.getProjectedMargin();
                ChatRoomBinding binding = recordedPublicChat.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.guideLeft.setGuidelineEnd(projectedMargin);
                // setExpanded gets true only when the value read from expanded equals
                // Boolean.TRUE; false or null give false.
                recordedPublicChat.setExpanded(Intrinsics.areEqual(recordedPublicChat.getChatViewModel().expanded.d(), Boolean.TRUE));
                return;
        }
    }
}
