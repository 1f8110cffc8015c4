/*
 * Single listener type that combines ExoPlayer's player event, video, text and metadata callbacks,
 * so one object can be registered for all four.
 */
package app.support;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.video.VideoListener;

public interface MediaEventListener extends Player.EventListener, VideoListener, TextOutput, MetadataOutput {
}
