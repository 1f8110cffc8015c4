/*
 * Video subclass whose constructors pass their arguments straight to the Brightcove Video
 * constructors. Companion.wrap rebuilds an existing Video as an AdsVideo from its properties,
 * source collections and cue points.
 */
package com.telvazo.android.presentation.video.datamodel;

import com.brightcove.player.model.CuePoint;
import com.brightcove.player.model.SourceCollection;
import com.brightcove.player.model.Video;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class AdsVideo extends Video {
   public static final AdsVideo.Companion Companion = new AdsVideo.Companion();

   public AdsVideo(Map<String, Object> properties, Set<SourceCollection> sourceCollections, List<CuePoint> cuePoints) {
      super(properties, sourceCollections, cuePoints);
   }

   public AdsVideo(Map<String, Object> properties, Set<SourceCollection> sourceCollections) {
      super(properties, sourceCollections);
   }

   public AdsVideo(Map<String, Object> properties) {
      super(properties);
   }

   public static final class Companion {
      public static AdsVideo wrap(Video video) {
         // Only the values of the source-collection map are kept, copied into a new mutable set;
         // video must be non-null because it is dereferenced directly.
         return new AdsVideo(video.getProperties(), CollectionsKt.toMutableSet(video.getSourceCollections().values()), video.getCuePoints());
      }

      private Companion() {
      }
   }
}
