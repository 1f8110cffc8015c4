/*
 * Carries a merchandise item with id, title, link and a nested Store, mapped by Gson from JSON
 * keys of the same names. Every field is passed to a non-null parameter check before it is stored.
 * The parcel holds the three strings followed by the store's own fields inline. MerchandiseCreator
 * reads them in that order, calling Store.CREATOR for the final part. equals and hashCode cover
 * all four fields.
 */
package com.telvazo.live.legacy.features.home.front;

import app.support.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class Merchandise implements Parcelable {
    public Merchandise(String id, String title, String link, Store store) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(link, "link");
        Intrinsics.checkNotNullParameter(store, "store");
        this.id = id;
        this.title = title;
        this.link = link;
        this.store = store;
    }

    public String toString() {
        return "Merchandise(id=" + this.id + ", title=" + this.title + ", link=" + this.link + ", store=" + this.store + ')';
    }

    public int hashCode() {
        // Expands to 29791·id + 961·title + 31·link + store, using each field's hash and wrapping
        // on int overflow.
        return (((((this.id.hashCode() * 31) + this.title.hashCode()) * 31) + this.link.hashCode()) * 31) + this.store.hashCode();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Merchandise)) {
            return false;
        }
        Merchandise that = (Merchandise) other;
        if (!Intrinsics.areEqual(this.id, that.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, that.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.link, that.link)) {
            return false;
        }
        // Store equality is by value, through Store.equals on its name and icon.
        return Intrinsics.areEqual(this.store, that.store);
    }

    @SerializedName("id")
    private final String id;

    @SerializedName("title")
    private final String title;

    @SerializedName("link")
    private final String link;

    @SerializedName("store")
    private final Store store;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.id);
        out.writeString(this.title);
        out.writeString(this.link);
        // Writes the store inline after the link with no class marker, so the reader must call
        // Store.CREATOR next.
        this.store.writeToParcel(out, flags);
    }

    public static final class MerchandiseCreator implements Parcelable.Creator {
        public Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "parcel");
            // Arguments are evaluated left to right, so id, title and link are read before
            // Store.CREATOR consumes the store's two strings.
            return new Merchandise(in.readString(), in.readString(), in.readString(), Store.CREATOR.createFromParcel(in));
        }

        public Object[] newArray(int size) {
            return new Merchandise[size];
        }
    }

    /**
     * FrontPageScheduleEntity reads each list element through this field directly.
     */
    public static final Parcelable.Creator<Merchandise> CREATOR = new MerchandiseCreator();
}
