package app.support;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.telvazo.android.presentation.home.adapter.viewholder.l2.ItemVideoCardViewHolder;
import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.features.livestream.giftlist2.GiftListAsphaltDialogView2;
import com.telvazo.live.legacy.features.recordedevent.mediaplayer.BrightcoveMediaPlayerFragment;

/**
 * The callbacks of MultiListener that nothing in the app hands out, moved out of it: another
 * version's gift list tab configuration, video card buffering and recorded player pause-icon
 * events (this version's gift list, card and player do that work in their own lambdas). This file
 * stays out of the build (README).
 */
public final class MultiListenerCopies implements EventListener, TabLayoutMediator.TabConfigurationStrategy {
  public final Object target;
  public final int type;

  public MultiListenerCopies(Object target, int type) {
    this.target = target;
    this.type = type;
  }

  /**
   * Tab i takes its text and tag from tabs at the same index, so i must be within that list.
   */
  @Override
  public final void onConfigureTab(TabLayout.Tab tab, int i)
  {
    GiftListAsphaltDialogView2 this$0 = (GiftListAsphaltDialogView2) this.target;
    int i4 = GiftListAsphaltDialogView2.defaultIndex;
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    Intrinsics.checkNotNullParameter(tab, "tab");
    UniverseTabItem universeTab = this$0.tabs.get(i);
    tab.setText(universeTab.getTitle());
    tab.setTag(universeTab.getTag());
  }

  @Override
  public final void processEvent(Event event)
  {
    switch(this.type)
    {
      // Buffering started: show the loader and hide the thumbnail.
      case 10:
      {
        ItemVideoCardViewHolder this$0 = (ItemVideoCardViewHolder) this.target;
        int i = ItemVideoCardViewHolder.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        LogHub.verbose("buffering started");
        View view = this$0.loaderView;
        if(view == null)
        {
          Intrinsics.throwUninitializedPropertyAccessException("lottieLoader");
          throw null;
        }
        view.setVisibility(View.VISIBLE);
        this$0.toggleThumbnail(false);
        return;
      }
      // Switches the play/pause button to the play icon; if the layout has no such button, nothing
      // happens.
      default:
      {
        BrightcoveMediaPlayerFragment this$0 = (BrightcoveMediaPlayerFragment) this.target;
        int i = BrightcoveMediaPlayerFragment.INIT_MARKER;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        AppCompatImageButton button = (AppCompatImageButton) this$0.r().findViewById(R.id.btnPlayPause);
        if (button != null)
        {
          button.setImageResource(R.drawable.ic_multimedia_16_play_circled);
        }
        return;
      }
    }
  }
}
