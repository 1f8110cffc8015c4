/*
 * Holds a title, description and icon string that Gson maps from the annotated JSON keys, and
 * carries them between Android components as a Parcelable. All three fields are final and
 * non-null. writeToParcel and the nested creator must agree on field order, and equals and
 * hashCode both use all three fields.
 */
package com.telvazo.live.legacy.data.model.api;

import app.support.AppUtils2;
import app.support.CommonUtils;
import kotlin.jvm.internal.Intrinsics;
import app.support.RequiredParams;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class ExclusiveFeature implements Parcelable {
  public static final Creator<ExclusiveFeature> CREATOR = new ExclusiveFeatureCreator();
  @SerializedName("title")
  private final String title;
  @SerializedName("description")
  private final String description;
  @SerializedName("icon")
  private final String icon;

  /**
   * Fills every field with an empty string, so a no-argument instance still passes the non-null
   * check.
   */
  public ExclusiveFeature() {
    this("", "", "");
  }

  public ExclusiveFeature(String title, String description, String icon) {
    RequiredParams.checkNotNullParameters(title, "title", description, "description", icon, "icon");
    this.title = title;
    this.description = description;
    this.icon = icon;
  }

  public final String getTitle() {
    return this.title;
  }

  public final String getDescription() {
    return this.description;
  }

  public final String getIcon() {
    return this.icon;
  }

  @Override
  public final void writeToParcel(Parcel out, int flags) {
    Intrinsics.checkNotNullParameter(out, "out");
    // The write order title, description, icon must match the three readString calls in
    // createFromParcel.
    out.writeString(this.title);
    out.writeString(this.description);
    out.writeString(this.icon);
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof ExclusiveFeature)) {
      return false;
    }
    ExclusiveFeature feature = (ExclusiveFeature) other;
    if (!Intrinsics.areEqual(this.title, feature.title)) {
      return false;
    } else if (!Intrinsics.areEqual(this.description, feature.description)) {
      return false;
    } else {
      return Intrinsics.areEqual(this.icon, feature.icon);
    }
  }

  @Override
  public final int hashCode() {
    // Calls hashCode on title and icon directly, which relies on the constructor's non-null check;
    // description is folded in through CommonUtils.hashCombine with the same multiplier 31.
    int result = this.title.hashCode() * 31;
    int combined = CommonUtils.hashCombine(this.description, result, 31);
    return this.icon.hashCode() + combined;
  }

  @Override
    public final String toString() {
        StringBuilder sb = AppUtils2.startStringBuilder("ExclusiveFeature(title=");
        sb.append(title);
        sb.append(", description=");
        sb.append(description);
        sb.append(", icon=");
        return RequiredParams.appendClosing(sb, icon, ')');
    }

  /**
   * Rebuilds an instance by reading the three strings back in write order; newArray returns a
   * typed array so Parcel can fill arrays of features.
   */
  public static final class ExclusiveFeatureCreator implements Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      return new ExclusiveFeature(parcel.readString(), parcel.readString(), parcel.readString());
    }

    @Override
    public final Object[] newArray(int size) {
      return (Object[]) (new ExclusiveFeature[size]);
    }
  }

}
