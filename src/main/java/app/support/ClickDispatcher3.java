/*
 * Routes a view click to one of several handlers, chosen by the kind code fixed at construction.
 * Each branch casts the stored target and argument to the types it needs, then calls into the
 * matching screen: cast media, language picking, inbox cards, home anchors, settings rows, video
 * playback or co-host actions. One listener class thus serves many different views, with the kind
 * acting as the switch.
 */
package app.support;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;

import com.brightcove.cast.controller.BrightcoveCastMediaManager;
import com.telvazo.android.auth.ui.AuthLanguagePickComponent;
import com.telvazo.android.data.models.bookshelf.models.SettingsModel;
import com.telvazo.android.data.models.inbox.Action;
import com.telvazo.android.data.models.main.Anchor;
import com.telvazo.android.inbox.view.InboxAdapter;
import com.telvazo.android.presentation.home.adapter.controllers.HomeFeedMainEpoxyController;
import com.telvazo.android.presentation.video.fragment.GoVideoPlayerFragment;

import java.util.List;

import app.support.Intrinsics;

public final class ClickDispatcher3 implements View.OnClickListener {
    public final Object target;
    public final Object argument;
    public final int kind;

    /**
     * target and argument must match the casts in the chosen kind's branch, or onClick throws
     * ClassCastException; any kind other than 0 to 5 takes the co-host branch.
     */
    public ClickDispatcher3(int kind, Object t, Object arg) {
        this.kind = kind;
        this.target = t;
        this.argument = arg;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                BrightcoveCastMediaManager.e((BrightcoveCastMediaManager) target, (AlertDialog) argument, v);
                return;
            case 1:
                ((AuthLanguagePickComponent) target).showChangeLanguageDialog((Activity) argument);
                return;
            case 2:
                {
                    InboxAdapter.InboxViewHolder holder = (InboxAdapter.DoubleCtaViewHolder) target;
                    SimplifiedNotification response = (SimplifiedNotification) argument;
                    Intrinsics.checkNotNullParameter(holder, "this$0");
                    Intrinsics.checkNotNullParameter(response, "$response");
                    // Reports the card click first, then opens the deep link of the first action;
                    // a null action list fails the null check and an empty one throws on get(0).
                    holder.listener.onItemClick(holder.toAnalytics(response));
                    InboxAdapter.InboxListener listener = holder.listener;
                    List<Action> list = response.actions;
                    Intrinsics.checkNotNull(list);
                    listener.onCtaClick(list.get(0).getDeeplink(), response);
                    return;
                }
            // Roles are reversed here: argument is the controller and target is the anchor passed
            // to it.
            case 3:
                ((HomeFeedMainEpoxyController) argument).onAnchorClick((Anchor) target);
                return;
            case 4:
                {
                    SettingsModel settingsModel = (SettingsModel) target;
                    SettingItemViewHolder holder2 = (SettingItemViewHolder) argument;
                    Intrinsics.checkNotNullParameter(settingsModel, "$item");
                    Intrinsics.checkNotNullParameter(holder2, "$holder");
                    SettingsModel.SectionType section = settingsModel.section;
                    // Only REPORT_ISSUE, LANG and YOB sections pass the holder's item view to the
                    // item's click handler; other sections ignore the click.
                    switch (section) {
                        case REPORT_ISSUE:
                        case LANG:
                        case YOB:
                            settingsModel.onClick.invoke(holder2.itemView);
                            break;
                        default:
                            break;
                    }
                    return;
                }
            case 5:
                {
                    BrightcoveVideoFragment fragment = (GoVideoPlayerFragment) target;
                    ImageButton imageButton = (ImageButton) argument;
                    int i2 = GoVideoPlayerFragment.initialIndex;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // Toggles playback; the button is selected while paused and unselected while
                    // playing.
                    if (fragment.videoView.isPlaying()) {
                        fragment.videoView.pause();
                        imageButton.setSelected(true);
                        return;
                    } else {
                        fragment.videoView.start();
                        imageButton.setSelected(false);
                        return;
                    }
                }
            default:
                {
                    CoHostControllerItem item = (CoHostControllerItem) target;
                    CoHostActionItem actionItem = (CoHostActionItem) argument;
                    Intrinsics.checkNotNullParameter(item, "$item");
                    Intrinsics.checkNotNullParameter(actionItem, "this$0");
                    // Reached by every kind not listed above; hands the action item to the co-host
                    // item's click callback.
                    item.onItemClicked.invoke(actionItem);
                    return;
                }
        }
    }
}
