/*
 * Static helpers taking a Transformer listener and the input media item; their bodies are empty,
 * so calling them never reaches the listener.
 */
package app.support;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.transformer.Transformer;

public final class TransformerListeners {

  /** Does nothing. */
  public static void notifyStarted(
      Transformer.Listener listener, MediaItem inputMediaItem) {}

  /** Does nothing. */
  public static void notifyError(
      Transformer.Listener listener, MediaItem inputMediaItem, Exception exception) {}
}
