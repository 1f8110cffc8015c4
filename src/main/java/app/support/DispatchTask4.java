/*
 * Runs one of several small actions chosen by an integer kind, using two untyped arguments that
 * each case casts to the types it needs. The constructor only stores the kind and both arguments.
 * run() later switches on kind, rejects a null argument with a Kotlin null-check exception and
 * performs the action. The creator must therefore pair each kind with arguments of matching types,
 * or run() fails with ClassCastException. No state is shared between tasks beyond the objects
 * passed in.
 */
package app.support;

import android.app.job.JobParameters;
import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.ObservableArrayList;

import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telvazo.android.data.models.iap.PurchaseHistory;
import com.telvazo.android.data.repo.profile.ProfileRepo;
import com.telvazo.live.legacy.custom.view.MyNestedScrollView;
import com.telvazo.live.legacy.features.home.messaging.MessagingViewModel;
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamPrivateChat;
import com.telvazo.live.legacy.features.livestream.video.LiveStreamVideoFragment;
import com.telvazo.live.legacy.features.recordedevent.RecordedEvent2ViewModel;
import com.moengage.core.internal.SdkInstanceManager;
import com.moengage.core.internal.data.reports.ReportsHandler;
import com.moengage.pushamp.internal.BackgroundSyncManager;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Pair;

public final class DispatchTask4 implements Runnable {
    /**
     * Selects the branch in run(); 4 through 8 have actions here.
     */
    public final int kind;
    public final Object first;
    public final Object second;


    @Override
    public final void run() {
        Object object = this.first;
        Object object2 = this.second;
        // Kinds with no branch do nothing; those nothing in the app creates are in
        // DispatchTask4LibraryCopies.
        switch (this.kind) {
            // Kind 4: first is the messaging view model, and second is the chat model appended to
            // its public message list.
            case 4:
            {
                MessagingViewModel messagingViewModel = (MessagingViewModel) object;
                LiveChatVGRecapModel liveChatVGRecapModel = (LiveChatVGRecapModel) object2;
                Intrinsics.checkNotNullParameter(messagingViewModel, "this$0");
                Intrinsics.checkNotNullParameter(liveChatVGRecapModel, "$chatModel");
                messagingViewModel.getPublicMessages().add(liveChatVGRecapModel);
                return;
            }
            case 5:
            {
                LiveStreamPrivateChat liveStreamPrivateChat = (LiveStreamPrivateChat) object;
                View view2 = (View) object2;
                int n = LiveStreamPrivateChat.defaultType;
                Intrinsics.checkNotNullParameter(liveStreamPrivateChat, "this$0");
                ChatListBinding chatListBinding = liveStreamPrivateChat.binding;
                // A null binding throws an uninitialized-property exception, so the throw null
                // line is never reached.
                if (chatListBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                MyNestedScrollView myNestedScrollView = chatListBinding.chatList.scrollView;
                Intrinsics.checkNotNullExpressionValue(myNestedScrollView, "binding.inChatList.scrollerChatList");
                // The distance left to scroll is the bottom of the last child minus (scrollY +
                // visible height). For bottom 2000, scrollY 1100 and height 800, it is 100.
                int n2 = myNestedScrollView.getChildAt(myNestedScrollView.getChildCount() - 1).getBottom();
                int n3 = myNestedScrollView.getHeight();
                int n4 = myNestedScrollView.getScrollY();
                // Auto-scroll starts only when the remaining distance is no more than the height
                // of the view in second. With 100 left and a 120-pixel view it scrolls; with 300
                // left the position is kept.
                if (n2 - (n4 + n3) <= view2.getHeight()) {
                    liveStreamPrivateChat.startAutoScroll();
                }
                return;
            }
            case 6:
            {
                LiveStreamVideoBinding binding = (LiveStreamVideoBinding) object;
                RadioButton radioButton = (RadioButton) object2;
                int n = LiveStreamVideoFragment.defaultType;
                Intrinsics.checkNotNullParameter(binding, "$bd");
                Intrinsics.checkNotNullParameter(radioButton, "$view");
                // Kind 6: scrolls vertically to the y of the radio button's top edge within its
                // parent, keeping the horizontal scroll at 0.
                binding.scrollView.scrollTo(0, radioButton.getTop());
                return;
            }
            case 7:
            {
                JsonObject jsonObject = (JsonObject) object;
                RecordedEvent2ViewModel recordedEvent2ViewModel = (RecordedEvent2ViewModel) object2;
                Intrinsics.checkNotNullParameter(jsonObject, "$message");
                Intrinsics.checkNotNullParameter(recordedEvent2ViewModel, "this$0");
                // Kind 7: a message carrying an ack key lowers the viewer count by one, never
                // below zero. A missing value counts as 0, so 3 becomes 2 and 0 stays 0.
                if (jsonObject.has("ack")) {
                    androidx.lifecycle.MutableLiveData mutableLiveValue = LiveDataUtils.asMutable(recordedEvent2ViewModel.getViewerCount());
                    Integer n = recordedEvent2ViewModel.getViewerCount().getValue();
                    if (n == null) {
                        n = 0;
                    }
                    mutableLiveValue.setValue(Math.max(n - 1, 0));
                    return;
                }
                // Otherwise the frm and msg values are read as strings, with each null becoming an
                // empty string. An absent key makes get() return null, which fails the null check
                // on the next line.
                JsonElement jsonElement = jsonObject.get("frm");
                Intrinsics.checkNotNullExpressionValue(jsonElement, "message[\"frm\"]");
                String fromStringOrNull = CommonUtils3.getAsStringOrNull(jsonElement);
                if (fromStringOrNull == null) {
                    fromStringOrNull = "";
                }
                JsonElement jsonElement2 = jsonObject.get("msg");
                Intrinsics.checkNotNullExpressionValue(jsonElement2, "message[\"msg\"]");
                String string = CommonUtils3.getAsStringOrNull(jsonElement2);
                if (string == null) {
                    string = "";
                }
                // A pair is added when either part is non-blank, so a message with only a sender
                // or only text still appears; one with both parts blank is dropped.
                if (!StringUtils.isBlank(fromStringOrNull) || !StringUtils.isBlank(string)) {
                    ((ObservableArrayList)recordedEvent2ViewModel.getShoutList().getValue()).add(new Pair(fromStringOrNull, string));
                }
                return;
            }
            case 8:
            {
                ReportsHandler reportsHandler = (ReportsHandler)object;
                Context context = (Context)object2;
                Intrinsics.checkNotNullParameter(reportsHandler, "this$0");
                Intrinsics.checkNotNullParameter(context, "$context");
                // Kind 8: calls a and then c on the reports handler with the same context, in that
                // order.
                reportsHandler.a(context);
                reportsHandler.c(context);
                return;
            }
        }
    }

    /**
     * Stores the arguments only; nothing runs until run() is called.
     */
    public DispatchTask4( int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
