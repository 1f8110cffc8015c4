/*
 * Carries one schedule entry mapped by Gson from JSON: ids, title, description, a time, two
 * optional preview images, an event URL, and lists of partners and merchandise. The parcel form
 * writes the scalar fields in a fixed order, then each list as a count followed by each element's
 * own inline fields. FrontPageScheduleEntityCreator reads them back in the same order, delegating
 * to EventPartner.CREATOR and Merchandise.CREATOR. currentTime sits outside equals, hashCode and
 * the parcel; callers set it, and isPast compares it with time.
 */
package com.telvazo.live.legacy.features.home.front;

import app.support.Intrinsics;
import app.support.ParameterChecks;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class FrontPageScheduleEntity implements Parcelable {
    public FrontPageScheduleEntity(String id, String eventId, String title, String description, long time, String previewImage, String previewImageLandscape, String eventUrl, ArrayList<EventPartner> partners, ArrayList<Merchandise> merchandiseList) {
        // The preview images and both lists are not among the checked values; hashCode and
        // writeToParcel dereference the lists, so those must still be non-null.
        ParameterChecks.checkNotNull(id, "id", eventId, "eventId", title, "title", description, "description", eventUrl, "eventUrl");
        this.id = id;
        this.eventId = eventId;
        this.title = title;
        this.description = description;
        this.time = time;
        this.previewImage = previewImage;
        this.previewImageLandscape = previewImageLandscape;
        this.eventUrl = eventUrl;
        // Stores the given list references as they are, with no copy.
        this.partners = partners;
        this.merchandises = merchandiseList;
    }

    public String toString() {
        return "FrontPageScheduleEntity(id=" + this.id + ", eventId=" + this.eventId + ", title=" + this.title + ", description=" + this.description + ", time=" + this.time + ", previewImage=" + this.previewImage + ", previewImageLandscape=" + this.previewImageLandscape + ", eventUrl=" + this.eventUrl + ", partners=" + this.partners + ", merchandiseList=" + this.merchandises + ')';
    }

    public int hashCode() {
        // The time term folds the long's high word into its low word: time 1 gives 1, and time
        // 2^32 also gives 1. The two preview images count as 0 when null.
        int result = ((((((((((((this.id.hashCode() * 31) + this.eventId.hashCode()) * 31) + this.title.hashCode()) * 31) + this.description.hashCode()) * 31) + (int) (this.time ^ (this.time >>> 32))) * 31) + (this.previewImage == null ? 0 : this.previewImage.hashCode())) * 31) + (this.previewImageLandscape == null ? 0 : this.previewImageLandscape.hashCode()));
        int result23 = ((result * 31) + this.eventUrl.hashCode()) * 31;
        List<EventPartner> list = this.partners;
        // Uses the lists' own hashCode, so the result depends on element order and on each
        // element's hashCode.
        return (((result23 + list.hashCode()) * 31) + this.merchandises.hashCode());
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FrontPageScheduleEntity)) {
            return false;
        }
        FrontPageScheduleEntity that = (FrontPageScheduleEntity) other;
        if (!Intrinsics.areEqual(this.id, that.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.eventId, that.eventId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, that.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, that.description)) {
            return false;
        }
        // Compares time as a primitive; currentTime is left out, so entries differing only in it
        // are equal.
        if (this.time != that.time) {
            return false;
        }
        if (!Intrinsics.areEqual(this.previewImage, that.previewImage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.previewImageLandscape, that.previewImageLandscape)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.eventUrl, that.eventUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.partners, that.partners)) {
            return false;
        }
        return Intrinsics.areEqual(this.merchandises, that.merchandises);
    }

    @SerializedName("id")
    private final String id;

    public final String getId() {
        return this.id;
    }

    @SerializedName("event_id")
    private final String eventId;

    public final String getEventId() {
        return this.eventId;
    }

    @SerializedName("title")
    private final String title;

    public final String getTitle() {
        return this.title;
    }

    @SerializedName("description")
    private final String description;

    @SerializedName("time")
    private final long time;

    public final long getTime() {
        return this.time;
    }

    @SerializedName("img_preview")
    private final String previewImage;

    public final String getPreviewImage() {
        return this.previewImage;
    }

    @SerializedName("img_preview_landsc")
    private final String previewImageLandscape;

    public final String getPreviewImageLandscape() {
        return this.previewImageLandscape;
    }

    @SerializedName("event_url")
    private final String eventUrl;

    @SerializedName("partners")
    private final List<EventPartner> partners;

    @SerializedName("merchandises")
    private final List<Merchandise> merchandises;
    /**
     * Defaults to 0 and is neither parceled nor compared, so an entry rebuilt from a parcel has 0
     * here until a caller sets it again.
     */
    public long currentTime;

    /**
     * Strictly greater: a currentTime equal to time is not past. While currentTime is still 0, any
     * positive time gives false.
     */
    public final boolean isPast() {
        return this.currentTime > this.time;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.id);
        out.writeString(this.eventId);
        out.writeString(this.title);
        out.writeString(this.description);
        out.writeLong(this.time);
        out.writeString(this.previewImage);
        out.writeString(this.previewImageLandscape);
        out.writeString(this.eventUrl);
        List<EventPartner> list = this.partners;
        // The count goes before the elements so the reader knows how many partners to read before
        // the merchandise count.
        out.writeInt(list.size());

        for (EventPartner item : list) {
            // Each partner writes its strings inline, with no class name, so the reader must use
            // EventPartner.CREATOR at this exact position.
            item.writeToParcel(out, flags);
        }
        List<Merchandise> list2 = this.merchandises;
        out.writeInt(list2.size());

        for (Merchandise item : list2) {
            item.writeToParcel(out, flags);
        }
    }

    public static final class FrontPageScheduleEntityCreator implements Parcelable.Creator {
        public Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "parcel");
            String id = in.readString();
            String eventId = in.readString();
            String title = in.readString();
            String description = in.readString();
            long time = in.readLong();
            String previewImage = in.readString();
            String previewImageLandscape = in.readString();
            // Reads must follow writeToParcel's order exactly; parcel reads are positional, so a
            // swap would shift every later value.
            String eventUrl = in.readString();
            int partnerCount = in.readInt();
            // A negative count from a malformed parcel makes the ArrayList constructor throw
            // IllegalArgumentException before any element is read.
            ArrayList partners = new ArrayList(partnerCount);
            for (int i = 0; i != partnerCount; i++) {
                partners.add(EventPartner.CREATOR.createFromParcel(in));
            }
            int merchandiseCount = in.readInt();
            ArrayList merchandises = new ArrayList(merchandiseCount);
            for (int i2 = 0; i2 != merchandiseCount; i2++) {
                // Each Merchandise read also consumes its Store's fields, which Merchandise wrote
                // inline.
                merchandises.add(Merchandise.CREATOR.createFromParcel(in));
            }

            // currentTime is not restored here and stays 0 on the new entry.
            return new FrontPageScheduleEntity(id, eventId, title, description, time, previewImage, previewImageLandscape, eventUrl, partners, merchandises);
        }

        public Object[] newArray(int size) {
            return new FrontPageScheduleEntity[size];
        }
    }

    public static final Parcelable.Creator<FrontPageScheduleEntity> CREATOR = new FrontPageScheduleEntityCreator();
}
