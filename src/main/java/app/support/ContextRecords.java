/*
 * Holds items collected from a context by CardFormatter, together with a playback callback that is
 * kept in the inherited callback field.
 */
package app.support;

import android.content.Context;

import java.util.ArrayList;

public final class ContextRecords extends CallbackHolder<PlaybackCallback> {
  public final ArrayList items;

  public ContextRecords(Context context, PlaybackCallback rebound) {
    super();
    this.items = CardFormatter.collectItems(context);
    this.callback = rebound;
  }
}
