/*
 * Routes clicks from several screens through one listener class. The kind chosen at construction
 * selects a branch, and owner and argument are cast to that branch's types. Branches forward to
 * callbacks held by a chat adapter, a floating mission button or a popular streamers controller.
 * For a VOD grid card, the branch runs the card's click handler and then opens a screen chosen by
 * a remote config flag. Pairing a kind with the wrong owner or argument types fails with a
 * ClassCastException, and only when the view is clicked.
 */
package app.support;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.gson.Gson;
import com.telvazo.android.GoPlay;
import com.telvazo.android.data.models.common.CallToAction;
import com.telvazo.android.data.models.maintenance.MaintenanceVODResponse;
import com.telvazo.android.data.models.search.PerformersOption;
import com.telvazo.android.presentation.home.activity.HomeActivity2;
import com.telvazo.android.presentation.search.epoxy.PopularStreamersItemEpoxyController;
import com.telvazo.live.legacy.custom.view.FloatingMissionButtonView;
import com.telvazo.live.legacy.features.livestream.messaging.ChatAdapter;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

/**
 * Consolidated View.OnClickListener implementations.
 */
public final class DispatchClickListener
        implements View.OnClickListener {
    /**
     * Final, so a given instance always dispatches to the same branch.
     */
    public final int kind;
    public final Object owner;
    public final Object argument;

    @Override
    public void onClick(View view) {
        // Kind picks the handler, and owner and argument are cast per case. Any kind outside 1 to
        // 4 goes to the recorded-event chat adapter branch; kind 0 (nothing in the app creates it)
        // is in DispatchClickListenerCopies.
        switch (kind) {
            case 4: {
                ChatAdapter adapter = (ChatAdapter) owner;
                PaidGiftItem item = (PaidGiftItem) argument;
                // The null checks throw, naming the captured parameter, if the owner or item is
                // null; an absent callback is not an error and the tap is simply ignored.
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                kotlin.jvm.functions.Function1<Integer, Unit> callback = adapter.getOnPositionChanged();
                if (callback != null) {
                    // The paid gift line opens its gift, as a tapped product bubble opens its position.
                    callback.invoke(item.getGiftItemId());
                }
                return;
            }
            case 3: {
                FloatingMissionButtonView buttonView = (FloatingMissionButtonView) owner;
                CallToAction cta = (CallToAction) argument;
                int defaultValue = FloatingMissionButtonView.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(buttonView, "this$0");
                Intrinsics.checkNotNullParameter(cta, "$cta");
                // With no listener attached the tap does nothing.
                MissionButtonListener listener = buttonView.listener;
                if (listener != null) {
                    listener.onCtaClick(cta);
                }
                return;
            }
            case 2: {
                VodGridItem gridItem = (VodGridItem) owner;
                CardViewBinding binding = (CardViewBinding) argument;
                Intrinsics.checkNotNullParameter(gridItem, "this$0");
                Intrinsics.checkNotNullParameter(binding, "$this_apply");
                // The grid item's own handler runs before either navigation below, so it fires
                // even when maintenance mode redirects the user.
                Function0<Unit> clickHandler = gridItem.clickHandler;
                if (clickHandler != null) {
                    clickHandler.invoke();
                }
                GoPlay goPlay = GoPlay.instance;
                // The second argument is the fallback JSON, and its status is false, so with that
                // fallback the card's own app link is opened.
                String string = goPlay.getRemoteConfig().getString("maintenance_vod_android", "{\"status\": false, \"title_en\": \"We will be back soon!\", \"body_en\": \"Opps we're performing some maintenance at the moment. We will back soon.\", \"button_en\": \"Let's watch live shows\", \"title_id\": \"Kita segera kembali!\", \"body_id\": \"Opps kita sedang mengadakan pemeliharaan berkala saat ini. Kita akan segera kembali.\", \"button_id\": \"Nonton acara live dulu\"}");
                MaintenanceVODResponse maintenanceVODResponse = GsonInstrumentation.fromJson(new Gson(), string, MaintenanceVODResponse.class);
                // Status true sends an implicit intent for the on-demand deep link. Status false
                // builds an explicit intent to HomeActivity2 with the VOD's CTA app link as data.
                // Both intents mark the launch as coming from search.
                if (maintenanceVODResponse.getStatus()) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse("exampleapp://ondemand"));
                    intent.putExtra("KEY_IS_FROM_SEARCH_ACTIVITY", true);
                    binding.cardView.getContext().startActivity(intent);
                    return;
                }
                Intent intent2 = new Intent(binding.cardView.getContext(), (Class) HomeActivity2.class);
                intent2.setData(Uri.parse(gridItem.vod.getCta().getAppLink()));
                intent2.setAction("android.intent.action.VIEW");
                intent2.putExtra("KEY_IS_FROM_SEARCH_ACTIVITY", true);
                binding.cardView.getContext().startActivity(intent2);
                return;
            }
            case 1: {
                PopularStreamersItemEpoxyController controller = (PopularStreamersItemEpoxyController) owner;
                PerformersOption performer = (PerformersOption) argument;
                // Delegates entirely, passing the clicked view along with the performer.
                PopularStreamersItemEpoxyController.handleItemClick(controller, performer, view);
                return;
            }
            default: {
                // This recorded-event ChatAdapter is a different class from the live-stream
                // ChatAdapter used by kind 4, even though both share the simple name; the fully
                // qualified name keeps them apart.
                com.telvazo.live.legacy.features.recordedevent.messaging.ChatAdapter adapter = (com.telvazo.live.legacy.features.recordedevent.messaging.ChatAdapter) owner;
                LiveChatNotification item = (LiveChatNotification) argument;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                kotlin.jvm.functions.Function2<String, Integer, Unit> onItemClick = adapter.getOnActionSelected();
                if (onItemClick != null) {
                    // Passes the notification's type and target separately, as the live chat's
                    // notification click hands them to onShopLinkClick.
                    onItemClick.invoke(item.notificationType, item.targetSourceId);
                }
                return;
            }
        }
    }

    public DispatchClickListener(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }
}
