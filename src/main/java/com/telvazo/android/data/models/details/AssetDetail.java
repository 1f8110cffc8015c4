/*
 * Holds the detail fields of one asset (uid, title, genres, poster, call-to-action text, rating,
 * duration, production year and content duration), and Gson reads and writes each annotated field
 * under its JSON key. Every field except poster has a setter; poster is fixed at construction.
 * Factory.fromEpisodes builds an instance from an Episodes object, filling the fields that
 * Episodes has no counterpart for with empty values.
 */
package com.telvazo.android.data.models.details;

import app.support.Intrinsics;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@Keep
public final class AssetDetail {
   public static final Factory Companion = new Factory();
   @Expose
   @SerializedName("uid")
   private String uid;
   @Expose
   @SerializedName("title")
   private String title;
   @Expose
   @SerializedName("genre")
   private List<String> genre;
   private final Poster poster;
   @Expose
   @SerializedName("cta")
   private String cta;
   @Expose
   @SerializedName("rating")
   private String rating;
   @Expose
   @SerializedName("duration")
   private String duration;
   @Expose
   @SerializedName("productionYear")
   private String productionYear;
   /**
    * A primitive, so it reads 0 rather than null when the JSON omits the key.
    */
   @Expose
   @SerializedName("content_duration")
   private long contentDuration;

   /**
    * With no no-argument constructor, Gson creates instances without calling this one, so the uid
    * check here and in setUid covers only code that builds or updates objects directly.
    */
   public AssetDetail(String uid, String title, List<String> genre, Poster poster, String cta, String rating, String duration, String productionYear, long contentDuration) {
      Intrinsics.checkNotNullParameter(uid, "uid");
      this.uid = uid;
      this.title = title;
      this.genre = genre;
      this.poster = poster;
      this.cta = cta;
      this.rating = rating;
      this.duration = duration;
      this.productionYear = productionYear;
      this.contentDuration = contentDuration;
   }

   public final long getContentDuration() {
      return this.contentDuration;
   }

   public final String getCta() {
      return this.cta;
   }

   public final String getDuration() {
      return this.duration;
   }

   public final List<String> getGenre() {
      return this.genre;
   }

   public final Poster getPoster() {
      return this.poster;
   }

   public final String getProductionYear() {
      return this.productionYear;
   }

   public final String getRating() {
      return this.rating;
   }

   public final String getTitle() {
      return this.title;
   }

   public final String getUid() {
      return this.uid;
   }

   public final void setContentDuration(long contentDuration) {
      this.contentDuration = contentDuration;
   }

   public final void setCta(String cta) {
      this.cta = cta;
   }

   public final void setDuration(String duration) {
      this.duration = duration;
   }

   public final void setGenre(List<String> genre) {
      this.genre = genre;
   }

   public final void setProductionYear(String productionYear) {
      this.productionYear = productionYear;
   }

   public final void setRating(String rating) {
      this.rating = rating;
   }

   public final void setTitle(String title) {
      this.title = title;
   }

   public final void setUid(String uid) {
      Intrinsics.checkNotNullParameter(uid, "<set-?>");
      this.uid = uid;
   }

   public static final class Factory {
      public static AssetDetail fromEpisodes(Episodes episodes) {
         Intrinsics.checkNotNullParameter(episodes, "episodes");
         // Maps getId to uid, passes a new empty genre list and "" for rating and productionYear,
         // and copies title, poster, cta, duration and contentDuration unchanged.
         return new AssetDetail(episodes.getId(), episodes.getTitle(), new ArrayList<>(), episodes.getPoster(), episodes.getCta(), "", episodes.getDuration(), "", episodes.getContentDuration());
      }
   }
}
