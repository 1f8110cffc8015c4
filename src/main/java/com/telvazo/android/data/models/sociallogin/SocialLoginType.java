/*
 * Social login providers, each with a lowercase string value, that can be passed between Android
 * components as a Parcelable. writeToParcel stores the constant's name, and the creator reads it
 * back with valueOf. Parcels written this way therefore stay readable only while the constant
 * names are unchanged.
 */
package com.telvazo.android.data.models.sociallogin;

import app.support.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public enum SocialLoginType implements Parcelable {
    GOOGLE("google"),
    FACEBOOK("facebook"),
    APPLE("apple"),
    GOJEK("gojek");
    
    public static final Parcelable.Creator<SocialLoginType> CREATOR = new ParcelCreator();

    private final String value;

    public static final class ParcelCreator implements Creator<SocialLoginType> {
        @Override
        public final SocialLoginType[] newArray(int i) {
            return new SocialLoginType[i];
        }

        @Override
        public final SocialLoginType createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // valueOf throws for a name that matches no constant, and for a null string read from
            // the parcel.
            return SocialLoginType.valueOf(parcel.readString());
        }
    }

    SocialLoginType(String str) {
        this.value = str;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getValue() {
        return this.value;
    }

    /**
     * Returns the value for GOOGLE and FACEBOOK only; APPLE and GOJEK both get an empty string.
     */
    public final String getValueExceptGojek() {
        return (Intrinsics.areEqual(this.value, GOOGLE.value) || Intrinsics.areEqual(this.value, FACEBOOK.value)) ? this.value : "";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(name());
    }
}
