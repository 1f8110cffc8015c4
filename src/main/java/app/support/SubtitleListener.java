/*
 * Subtitle listener for a video activity. It records each external subtitle track in the view
 * model, selects the chosen track on the player, and shows or hides subtitle cues in the bound
 * SubtitleView. Cue ids become strings, so show and hide use the same key for the same cue. The
 * player and binding must be initialised before events arrive, or NullChecks.throwUninitialized is
 * called.
 */
package app.support;

import com.aliyun.player.IPlayer;
import com.aliyun.subtitle.SubtitleView;
import com.telvazo.android.presentation.vod.activity.GoPlayVodActivity;
import com.telvazo.android.presentation.vod.viewmodel.GoPlayVodViewModel;

public final class SubtitleListener implements IPlayer.OnSubtitleDisplayListener {
    public final GoPlayVodActivity activity;

    public SubtitleListener(GoPlayVodActivity goPlayVodActivity) {
        this.activity = goPlayVodActivity;
    }

    @Override // com.aliyun.player.IPlayer.OnSubtitleDisplayListener
    public void onSubtitleExtAdded(int i, String str) {
        GoPlayVodActivity goPlayVodActivity = this.activity;
        int zeroValue = GoPlayVodActivity.ZERO_VALUE;
        // When the view model has no subtitle models yet, variant 0 with a null name is saved
        // first, before the added track.
        if (kotlin.collections.CollectionsKt.toList(goPlayVodActivity.getViewModel().getSubtitleModels()).isEmpty()) {
            GoPlayVodViewModel viewModel = this.activity.getViewModel();
            PlayerOptionsDialog subtitleDialog = this.activity.subtitleDialog;
            viewModel.saveSubtitleVariant(0, null);
        }
        GoPlayVodViewModel viewModel = this.activity.getViewModel();
        PlayerOptionsDialog subtitleDialog = this.activity.subtitleDialog;
        viewModel.saveSubtitleVariant(i, str);
        // The player switches only when the index equals the second element of the current
        // selection pair. For example, a selection of (x, 2) with i = 2 selects track 2, while i =
        // 3 is only saved.
        if (i == this.activity.getViewModel().getSubtitleSelectionFlow().getValue().getSecond().intValue()) {
            IPlayer iPlayer = this.activity.aliPlayer;
            if (iPlayer != null) {
                // Passing true enables the external subtitle track at index i.
                iPlayer.selectExtSubtitle(i, true);
            } else {
                NullChecks.throwUninitialized("aliPlayer");
                throw null;
            }
        }
    }

    @Override // com.aliyun.player.IPlayer.OnSubtitleDisplayListener
    public void onSubtitleHide(int i, long id) {
        SubtitleBinding subtitleBinding = this.activity.binding;
        if (subtitleBinding != null) {
            // Uses the same String.valueOf(id) key as onSubtitleShow, so the cue shown under that
            // id is the one dismissed.
            subtitleBinding.subtitleView.dismiss(String.valueOf(id));
        } else {
            NullChecks.throwUninitialized("binding");
            throw null;
        }
    }

    @Override // com.aliyun.player.IPlayer.OnSubtitleDisplayListener
    public void onSubtitleShow(int i, long id, String str) {
        // Each cue gets a new Subtitle object that carries its id as a string and its raw text.
        SubtitleView.Subtitle subtitle = new SubtitleView.Subtitle();
        subtitle.id = String.valueOf(id);
        subtitle.content = str;
        SubtitleBinding subtitleBinding = this.activity.binding;
        if (subtitleBinding != null) {
            subtitleBinding.subtitleView.show(subtitle);
        } else {
            NullChecks.throwUninitialized("binding");
            throw null;
        }
    }

    @Override // com.aliyun.player.IPlayer.OnSubtitleDisplayListener
    public void onSubtitleHeader(int i, String str) {
    }
}
