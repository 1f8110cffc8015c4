package app.support;

import com.airbnb.epoxy.EpoxyModel;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;
import com.telvazo.android.data.models.details.DetailModel;
import com.telvazo.android.data.models.search.GenresModel;
import com.telvazo.android.data.models.search.GenresOption;
import com.telvazo.android.presentation.video.cast.controller.GoPlayCastPlayerController;
import com.telvazo.android.presentation.video.fragment.GoVideoPlayerFragment;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.EmptyList;

/**
 * One object serves the app's single-method interfaces (a converter, a span-size override, a
 * player event listener). Only apply() and processEvent() read kind. (Its copies of
 * library-private callbacks are in CallbackDispatcher4LibraryCopies, which stays out of the
 * build.)
 */
public final class CallbackDispatcher4 implements Converter3, EventListener, EpoxyModel.SpanSizeOverrideCallback {
  /**
   * Values with their own branches are 0 and 1 in apply() and 6 in processEvent(); any other value
   * takes the default branch.
   */
  public final int kind;

  public CallbackDispatcher4(int i) {
    this.kind = i;
  }

  @Override
  public final Object apply(Object obj) {
    switch (this.kind) {
      case 0:
        // Kind 0 expects a PositionedSource and returns the result of getIndex() boxed.
        return ((PositionedSource) obj).getIndex();
      case 1:
        // Kind 1 turns a null options list into an empty list, so callers never get null.
        // getGenres() itself is not null-checked.
        List<GenresOption> options = ((GenresModel) obj).getGenres().getOptions();
        return options == null ? EmptyList.INSTANCE : options;
      default:
        // Other kinds expect a Pair whose second value is a DetailModel. A missing model or a
        // missing maker both give "" rather than null.
        DetailModel detailModel = (DetailModel) ((Pair) obj).getSecond();
        if (detailModel == null) return "";
        String movieMaker = detailModel.getMovieMaker();
        return movieMaker == null ? "" : movieMaker;
    }
  }

  @Override
  public final int getSpanSize(int i, int i2, int i3) {
    switch (this.kind) {
      default:
        // The gift list controller's second span-size lambda: every gift takes one span.
        return 1;
    }
  }

  @Override
  public final void processEvent(Event event) {
    switch (this.kind) {
      case 6:
        int i = GoPlayCastPlayerController.castProgressInterval;
        // Only kind 6 logs; every other kind returns without logging.
        LogHub.verbose("set source");
        return;
      default:
        int j = GoVideoPlayerFragment.progressInterval;
        return;
    }
  }
}
