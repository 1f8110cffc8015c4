/*
 * Carries a partner's name, icon URL and event page URL, mapped by Gson from the JSON keys name,
 * icon and event_page. writeToParcel writes the three strings in that order and
 * EventPartnerCreator reads them back in the same order, so the two must change together. equals
 * and hashCode cover all three fields.
 */
package com.telvazo.live.legacy.features.home.front;

import app.support.Intrinsics;
import app.support.RequiredParams;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class EventPartner implements Parcelable {

    public EventPartner(String name, String iconUrl, String eventPageUrl) {
        RequiredParams.checkNotNull(name, "name", iconUrl, "iconUrl", eventPageUrl, "eventPageUrl");
        this.name = name;
        this.iconUrl = iconUrl;
        this.eventPageUrl = eventPageUrl;
    }

    public String toString() {
        return "EventPartner(name=" + this.name + ", iconUrl=" + this.iconUrl + ", eventPageUrl=" + this.eventPageUrl + ')';
    }

    public int hashCode() {
        // Expands to 961·name + 31·iconUrl + eventPageUrl using each string's hash, wrapping on
        // int overflow; all three must be non-null.
        return (((this.name.hashCode() * 31) + this.iconUrl.hashCode()) * 31) + this.eventPageUrl.hashCode();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EventPartner)) {
            return false;
        }
        EventPartner that = (EventPartner) other;
        if (!Intrinsics.areEqual(this.name, that.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.iconUrl, that.iconUrl)) {
            return false;
        }
        return Intrinsics.areEqual(this.eventPageUrl, that.eventPageUrl);
    }

    @SerializedName("name")
    private final String name;

    public final String getName() {
        return this.name;
    }

    @SerializedName("icon")
    private final String iconUrl;

    public final String getIconUrl() {
        return this.iconUrl;
    }

    @SerializedName("event_page")
    private final String eventPageUrl;

    public final String getEventPageUrl() {
        return this.eventPageUrl;
    }

    /**
     * Returns 0 because only strings are written, with no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields inline with no class marker, so a reader must call CREATOR directly at
     * this position in the parcel.
     */
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.name);
        out.writeString(this.iconUrl);
        out.writeString(this.eventPageUrl);
    }

    public static final class EventPartnerCreator implements Parcelable.Creator {
        public Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "parcel");
            // Java evaluates arguments left to right, so the three readString calls fill name,
            // iconUrl and eventPageUrl in the order they were written.
            return new EventPartner(in.readString(), in.readString(), in.readString());
        }

        public Object[] newArray(int size) {
            return new EventPartner[size];
        }
    }

    /**
     * Parcelable lookup reads the public static field named CREATOR; FrontPageScheduleEntity also
     * calls it directly to read partners.
     */
    public static final Parcelable.Creator<EventPartner> CREATOR = new EventPartnerCreator();
}
