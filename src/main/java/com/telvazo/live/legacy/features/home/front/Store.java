/*
 * Carries a store's name and icon, mapped by Gson from the JSON keys name and icon. writeToParcel
 * writes name then icon, and StoreCreator reads them back in that order. equals and hashCode cover
 * both fields.
 */
package com.telvazo.live.legacy.features.home.front;

import app.support.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class Store implements Parcelable {
    public Store(String name, String icon) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(icon, "icon");
        this.name = name;
        this.icon = icon;
    }

    @Override
    public String toString() {
        return "Store(name=" + this.name + ", icon=" + this.icon + ')';
    }

    @Override
    public int hashCode() {
        // For name a (hash 97) and icon b (hash 98), this gives 97·31 + 98 = 3105.
        return (this.name.hashCode() * 31) + this.icon.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Store)) {
            return false;
        }
        Store that = (Store) other;
        if (!Intrinsics.areEqual(this.name, that.name)) {
            return false;
        }
        return Intrinsics.areEqual(this.icon, that.icon);
    }

    @SerializedName("name")
    private final String name;

    @SerializedName("icon")
    private final String icon;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writes no length or class marker; Merchandise places these two strings directly after
        // its link.
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.name);
        out.writeString(this.icon);
    }

    public static final class StoreCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "parcel");
            // Arguments are evaluated left to right, so the first string read becomes name,
            // matching the write order.
            return new Store(in.readString(), in.readString());
        }

        @Override
        public Object[] newArray(int size) {
            return new Store[size];
        }
    }

    /**
     * Merchandise's creator calls this field directly, with no class-name lookup in the parcel.
     */
    public static final Parcelable.Creator<Store> CREATOR = new StoreCreator();
}
