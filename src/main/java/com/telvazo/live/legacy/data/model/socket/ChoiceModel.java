/*
 * A base parcelable choice with a non-null id and text, written to a Parcel as two strings in that
 * order and read back the same way by ChoiceModelCreator.
 */
package com.telvazo.live.legacy.data.model.socket;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public class ChoiceModel implements Parcelable {
    public static final Parcelable.Creator<ChoiceModel> CREATOR = new ChoiceModelCreator();
    public final String id;
    public final String text;

    public ChoiceModel(String id, String text) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(text, "text");
        this.id = id;
        this.text = text;
    }

    /**
     * Final, so subclasses cannot override it. The value 0 reports no file descriptors in the
     * parcel.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.id);
        parcel.writeString(this.text);
    }

    public static final class ChoiceModelCreator implements Parcelable.Creator<ChoiceModel> {
        @Override
        public ChoiceModel createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new ChoiceModel(parcel.readString(), parcel.readString());
        }

        @Override
        public ChoiceModel[] newArray(int i) {
            return new ChoiceModel[i];
        }
    }
}
