/*
 * Models three kinds of catalog entries under one abstract base that has no members of its own: a
 * Card with content, schedule, viewer-count and performer data, a Carousel wrapping a list of
 * Cards, and a Banner with a title, thumbnail and app link. Each subclass keeps its data in final
 * fields set once by its constructor, which passes its required references to
 * Intrinsics.checkNotNullParameter. Each subclass builds equals, hashCode and toString from every
 * one of its fields, so instances with the same data compare equal and hash alike. Callers tell
 * the kinds apart with instanceof.
 */
package com.telvazo.android.data.models.explore;

import app.support.Intrinsics;

import java.util.Date;
import java.util.List;

public abstract class CatalogItem {
   /**
    * Value type for one catalog card whose 27 fields all take part in equals, hashCode and
    * toString, so a field added here must also be added to those three and to the constructor.
    */
   public static final class Card extends CatalogItem {
      public final String id;
      public final String slug;
      public final String title;
      public final String description;
      public final List<String> genres;
      public final String referenceId;
      public final Card.Status status;
      /**
       * serverDate is required, while scheduleDate on the next line may be null and counts as 0 in
       * hashCode.
       */
      public final Date serverDate;
      public final Date scheduleDate;
      public final long totalViewers;
      public final String brightcoveVideoId;
      public final String thumbnailUrl;
      public final Card.Layout thumbnailLayout;
      public final Card.Orientation streamingOrientation;
      public final boolean isFeatured;
      public final String eventAppLink;
      public final boolean isReminded;
      public final String performerDisplayName;
      public final String performerUserName;
      public final String performerPictureUrl;
      public final long performerTotalLikes;
      public final long performerTotalFollowers;
      public final boolean performerIsLive;
      public final String performerAppLink;
      public final String performerWebLink;
      public final boolean performerIsFollowable;
      public final boolean performerIsFollow;

      @Override
      public final String toString() {
         // Lists all 27 fields in declaration order as name=value pairs, each through its own
         // toString, so Dates and the genres list print in their default forms and a null
         // scheduleDate or brightcoveVideoId prints as null.
         return new StringBuilder("Card(id=").append(this.id).append(", slug=").append(this.slug).append(", title=").append(this.title).append(", description=").append(this.description).append(", genres=").append(this.genres).append(", referenceId=").append(this.referenceId).append(", status=").append(this.status).append(", serverDate=").append(this.serverDate).append(", scheduleDate=").append(this.scheduleDate).append(", totalViewers=").append(this.totalViewers).append(", brightcoveVideoId=").append(this.brightcoveVideoId).append(", thumbnailUrl=").append(this.thumbnailUrl).append(", thumbnailLayout=").append(this.thumbnailLayout).append(", streamingOrientation=").append(this.streamingOrientation).append(", isFeatured=").append(this.isFeatured).append(", eventAppLink=").append(this.eventAppLink).append(", isReminded=").append(this.isReminded).append(", performerDisplayName=").append(this.performerDisplayName).append(", performerUserName=").append(this.performerUserName).append(", performerPictureUrl=").append(this.performerPictureUrl).append(", performerTotalLikes=").append(this.performerTotalLikes).append(", performerTotalFollowers=").append(this.performerTotalFollowers).append(", performerIsLive=").append(this.performerIsLive).append(", performerAppLink=").append(this.performerAppLink).append(", performerWebLink=").append(this.performerWebLink).append(", performerIsFollowable=").append(this.performerIsFollowable).append(", performerIsFollow=").append(this.performerIsFollow).append(')').toString();
      }

      @Override
      public final int hashCode() {
         // Standard 31-multiplier fold: each step adds one field's hash to the running result and
         // multiplies by 31, so field order affects the value; the last field is added without a
         // final multiply.
         int result = this.id.hashCode() * 31;
         result = (this.slug.hashCode() + result) * 31;
         result = (this.title.hashCode() + result) * 31;
         result = (this.description.hashCode() + result) * 31;
         result = (this.genres.hashCode() + result) * 31;
         result = (this.referenceId.hashCode() + result) * 31;
         // status, thumbnailLayout and streamingOrientation hash through Enum.hashCode, which is
         // identity-based, so the same Card data can hash differently in another run of the
         // process.
         result = (this.status.hashCode() + result) * 31;
         result = (this.serverDate.hashCode() + result) * 31;
         // scheduleDate and brightcoveVideoId are the only fields hashed with a null guard,
         // counting as 0; every other reference is dereferenced directly.
         result = ((this.scheduleDate == null ? 0 : this.scheduleDate.hashCode()) + result) * 31;
         // Longs fold as (int)(v ^ v >>> 32), the same as Long.hashCode: 5000000000 is
         // 0x12A05F200, and its high word 1 XOR its low word 0x2A05F200 gives 705032705.
         long viewers = this.totalViewers;
         String videoId = this.brightcoveVideoId;
         // Folds two fields in one line: totalViewers is added and multiplied by 31 before
         // brightcoveVideoId is added, and the sum is multiplied again.
         result = ((result + (int) (viewers ^ viewers >>> 32)) * 31 + (videoId == null ? 0 : videoId.hashCode())) * 31;
         result = (this.thumbnailUrl.hashCode() + result) * 31;
         result = (this.thumbnailLayout.hashCode() + result) * 31;
         result = (this.streamingOrientation.hashCode() + result) * 31;
         // Booleans add 1 or 0, not the 1231 or 1237 of Boolean.hashCode.
         result = (result + (this.isFeatured ? 1 : 0)) * 31;
         result = (this.eventAppLink.hashCode() + result) * 31;
         result = (result + (this.isReminded ? 1 : 0)) * 31;
         result = (this.performerDisplayName.hashCode() + result) * 31;
         result = (this.performerUserName.hashCode() + result) * 31;
         result = (this.performerPictureUrl.hashCode() + result) * 31;
         long likes = this.performerTotalLikes;
         long followers = this.performerTotalFollowers;
         // Folds performerTotalLikes, performerTotalFollowers and performerIsLive in one
         // expression, each followed by a multiply by 31, which matches three separate steps.
         result = (((result + (int) (likes ^ likes >>> 32)) * 31 + (int) (followers ^ followers >>> 32)) * 31 + (this.performerIsLive ? 1 : 0)) * 31;
         result = (this.performerAppLink.hashCode() + result) * 31;
         result = (this.performerWebLink.hashCode() + result) * 31;
         result = (result + (this.performerIsFollowable ? 1 : 0)) * 31;
         return result + (this.performerIsFollow ? 1 : 0);
      }

      @Override
      public final boolean equals(Object other) {
         // Identity short-circuit; otherwise only another Card can match, and fields are compared
         // in declaration order, stopping at the first difference.
         if (this == other) {
            return true;
         } else if (!(other instanceof CatalogItem.Card)) {
            return false;
         } else {
            Card card = (Card) other;
            // Reference fields go through Intrinsics.areEqual, and the fields compared are exactly
            // those hashCode uses.
            if (!Intrinsics.areEqual(this.id, card.id)) {
               return false;
            } else if (!Intrinsics.areEqual(this.slug, card.slug)) {
               return false;
            } else if (!Intrinsics.areEqual(this.title, card.title)) {
               return false;
            } else if (!Intrinsics.areEqual(this.description, card.description)) {
               return false;
            } else if (!Intrinsics.areEqual(this.genres, card.genres)) {
               return false;
            } else if (!Intrinsics.areEqual(this.referenceId, card.referenceId)) {
               return false;
            } else if (this.status != card.status) {
               return false;
            } else if (!Intrinsics.areEqual(this.serverDate, card.serverDate)) {
               return false;
            } else if (!Intrinsics.areEqual(this.scheduleDate, card.scheduleDate)) {
               return false;
            } else if (this.totalViewers != card.totalViewers) {
               return false;
            } else if (!Intrinsics.areEqual(this.brightcoveVideoId, card.brightcoveVideoId)) {
               return false;
            } else if (!Intrinsics.areEqual(this.thumbnailUrl, card.thumbnailUrl)) {
               return false;
            } else if (this.thumbnailLayout != card.thumbnailLayout) {
               return false;
            } else if (this.streamingOrientation != card.streamingOrientation) {
               return false;
            } else if (this.isFeatured != card.isFeatured) {
               return false;
            } else if (!Intrinsics.areEqual(this.eventAppLink, card.eventAppLink)) {
               return false;
            } else if (this.isReminded != card.isReminded) {
               return false;
            } else if (!Intrinsics.areEqual(this.performerDisplayName, card.performerDisplayName)) {
               return false;
            } else if (!Intrinsics.areEqual(this.performerUserName, card.performerUserName)) {
               return false;
            } else if (!Intrinsics.areEqual(this.performerPictureUrl, card.performerPictureUrl)) {
               return false;
            } else if (this.performerTotalLikes != card.performerTotalLikes) {
               return false;
            } else if (this.performerTotalFollowers != card.performerTotalFollowers) {
               return false;
            } else if (this.performerIsLive != card.performerIsLive) {
               return false;
            } else if (!Intrinsics.areEqual(this.performerAppLink, card.performerAppLink)) {
               return false;
            } else if (!Intrinsics.areEqual(this.performerWebLink, card.performerWebLink)) {
               return false;
            } else if (this.performerIsFollowable != card.performerIsFollowable) {
               return false;
            } else {
               return this.performerIsFollow == card.performerIsFollow;
            }
         }
      }

      /**
       * scheduleDate and brightcoveVideoId are the only reference parameters not passed to Intrinsics.checkNotNullParameter.
       */
      public Card(String id, String slug, String title, String description, List<String> genres, String referenceId, Card.Status status, Date serverDate, Date scheduleDate, long totalViewers, String brightcoveVideoId, String thumbnailUrl, Card.Layout thumbnailLayout, Card.Orientation streamingOrientation, boolean isFeatured, String eventAppLink, boolean isReminded, String performerDisplayName, String performerUserName, String performerPictureUrl, long performerTotalLikes, long performerTotalFollowers, boolean performerIsLive, String performerAppLink, String performerWebLink, boolean performerIsFollowable, boolean performerIsFollow) {
         super();
         // The checks run before any field is assigned, and each passes its parameter's name as
         // the label.
         Intrinsics.checkNotNullParameter(id, "id");
         Intrinsics.checkNotNullParameter(slug, "slug");
         Intrinsics.checkNotNullParameter(title, "title");
         Intrinsics.checkNotNullParameter(description, "description");
         Intrinsics.checkNotNullParameter(genres, "genres");
         Intrinsics.checkNotNullParameter(referenceId, "referenceId");
         Intrinsics.checkNotNullParameter(status, "status");
         Intrinsics.checkNotNullParameter(serverDate, "serverDate");
         Intrinsics.checkNotNullParameter(thumbnailUrl, "thumbnailUrl");
         Intrinsics.checkNotNullParameter(thumbnailLayout, "thumbnailLayout");
         Intrinsics.checkNotNullParameter(streamingOrientation, "streamingOrientation");
         Intrinsics.checkNotNullParameter(eventAppLink, "eventAppLink");
         Intrinsics.checkNotNullParameter(performerDisplayName, "performerDisplayName");
         Intrinsics.checkNotNullParameter(performerUserName, "performerUserName");
         Intrinsics.checkNotNullParameter(performerPictureUrl, "performerPictureUrl");
         Intrinsics.checkNotNullParameter(performerAppLink, "performerAppLink");
         Intrinsics.checkNotNullParameter(performerWebLink, "performerWebLink");
         this.id = id;
         this.slug = slug;
         this.title = title;
         this.description = description;
         // The caller's list is stored as is, not copied, so later changes to it also change this
         // Card's equals, hashCode and toString.
         this.genres = genres;
         this.referenceId = referenceId;
         this.status = status;
         this.serverDate = serverDate;
         this.scheduleDate = scheduleDate;
         // totalViewers, performerTotalLikes and performerTotalFollowers are longs with no range
         // check, so any value, including a negative one, is stored.
         this.totalViewers = totalViewers;
         this.brightcoveVideoId = brightcoveVideoId;
         this.thumbnailUrl = thumbnailUrl;
         this.thumbnailLayout = thumbnailLayout;
         this.streamingOrientation = streamingOrientation;
         this.isFeatured = isFeatured;
         this.eventAppLink = eventAppLink;
         this.isReminded = isReminded;
         this.performerDisplayName = performerDisplayName;
         this.performerUserName = performerUserName;
         this.performerPictureUrl = performerPictureUrl;
         this.performerTotalLikes = performerTotalLikes;
         this.performerTotalFollowers = performerTotalFollowers;
         this.performerIsLive = performerIsLive;
         this.performerAppLink = performerAppLink;
         this.performerWebLink = performerWebLink;
         this.performerIsFollowable = performerIsFollowable;
         this.performerIsFollow = performerIsFollow;
      }

      /**
       * Each of these three enums has an Unknown constant beside its named values; Card stores
       * whichever constant it is given and never maps between them.
       */
      public static enum Orientation {
         Landscape,
         Portrait,
         Unknown;
      }

      public static enum Layout {
         Square,
         Portrait,
         Unknown;
      }

      public static enum Status {
         Assigned,
         Started,
         Finished,
         Unknown;
      }
   }

   /**
    * Wraps a list of Cards and has no other field, so the list alone decides equals and hashCode.
    */
   public static final class Carousel extends CatalogItem {
      public final List<CatalogItem.Card> items;

      public Carousel(List<CatalogItem.Card> items) {
         super();
         Intrinsics.checkNotNullParameter(items, "items");
         // Stored without copying, so later edits to the caller's list show through items.
         this.items = items;
      }

      @Override
      public final String toString() {
         return new StringBuilder("Carousel(items=").append(this.items).append(')').toString();
      }

      @Override
      public final boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof CatalogItem.Carousel)) {
            return false;
         } else {
            Carousel carousel = (Carousel) other;
            // List equality is element-wise and order-sensitive, so the same Cards in a different
            // order make two Carousels unequal.
            return Intrinsics.areEqual(this.items, carousel.items);
         }
      }

      @Override
      public final int hashCode() {
         // Delegates to List.hashCode, which combines each Card's hashCode in order.
         return this.items.hashCode();
      }
   }

   /**
    * All four fields are null-checked, each with its name.
    */
   public static final class Banner extends CatalogItem {
      public final String id;
      public final String title;
      public final String thumbnailUrl;
      public final String bannerAppLink;

      public Banner(String id, String title, String thumbnailUrl, String bannerAppLink) {
         super();
         Intrinsics.checkNotNullParameter(id, "id");
         Intrinsics.checkNotNullParameter(title, "title");
         Intrinsics.checkNotNullParameter(thumbnailUrl, "thumbnailUrl");
         Intrinsics.checkNotNullParameter(bannerAppLink, "bannerAppLink");
         this.id = id;
         this.title = title;
         this.thumbnailUrl = thumbnailUrl;
         this.bannerAppLink = bannerAppLink;
      }

      @Override
      public final int hashCode() {
         // Same 31-multiplier fold as Card over id, title, thumbnailUrl and bannerAppLink, with no
         // null guards and relying on the constructor's checks.
         int result = this.id.hashCode() * 31;
         result = (this.title.hashCode() + result) * 31;
         result = (this.thumbnailUrl.hashCode() + result) * 31;
         return this.bannerAppLink.hashCode() + result;
      }

      @Override
      public final String toString() {
         // Prints as Banner(id=..., title=..., thumbnailUrl=..., bannerAppLink=...) in declaration
         // order.
         return new StringBuilder("Banner(id=").append(this.id).append(", title=").append(this.title).append(", thumbnailUrl=").append(this.thumbnailUrl).append(", bannerAppLink=").append(this.bannerAppLink).append(')').toString();
      }

      @Override
      public final boolean equals(Object other) {
         // Compares the same four fields that hashCode uses, in declaration order, returning false
         // at the first mismatch.
         if (this == other) {
            return true;
         } else if (!(other instanceof CatalogItem.Banner)) {
            return false;
         } else {
            Banner banner = (Banner) other;
            if (!Intrinsics.areEqual(this.id, banner.id)) {
               return false;
            } else if (!Intrinsics.areEqual(this.title, banner.title)) {
               return false;
            } else if (!Intrinsics.areEqual(this.thumbnailUrl, banner.thumbnailUrl)) {
               return false;
            } else {
               return Intrinsics.areEqual(this.bannerAppLink, banner.bannerAppLink);
            }
         }
      }
   }
}
