/*
 * Holds a performer call-to-action as a web link and an app link, mapped from the weblink and
 * applink JSON keys, and passes them between components as a Parcelable. Both strings are required
 * at construction. The parcel order is webLink then appLink, for both writing and reading.
 */
package com.telvazo.live.legacy.data.model.api;

import app.support.AppUtils2;
import kotlin.jvm.internal.Intrinsics;
import app.support.RequiredParams;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class PerformerCta implements Parcelable {
    public static final Creator<PerformerCta> CREATOR = new PerformerCtaCreator();
    @SerializedName("weblink")
    private final String webLink;
    @SerializedName("applink")
    private final String appLink;

    public PerformerCta (final String webLink, final String appLink) {
        Intrinsics.checkNotNullParameter(webLink, "webLink");
        Intrinsics.checkNotNullParameter(appLink, "appLink");
        this.webLink = webLink;
        this.appLink = appLink;
    }

    public final String getAppLink() {
        return appLink;
    }

    public final String getWebLink() {
        return webLink;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // This order must match createFromParcel, which passes the first read as webLink.
        out.writeString(webLink);
        out.writeString(appLink);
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
        if (!(other instanceof PerformerCta)) {
            return false;
        }
        PerformerCta cta = (PerformerCta) other;
        // Both links must match for two instances to be equal, which is consistent with hashCode
        // using both.
        if (!Intrinsics.areEqual(webLink, cta.webLink)) {
            return false;
        } else {
            return Intrinsics.areEqual(appLink, cta.appLink);
        }
    }

    @Override
    public final int hashCode() {
        // Example: webLink "a" (hash 97) and appLink "b" (hash 98) give 97 * 31 + 98 = 3105;
        // swapping the links gives a different value, 98 * 31 + 97 = 3135.
        return webLink.hashCode() * 31 + appLink.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = AppUtils2.startStringBuilder("PerformerCta(webLink=");
        sb.append(webLink);
        sb.append(", appLink=");
        return RequiredParams.appendClosing(sb, appLink, ')');
    }

    public static final class PerformerCtaCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
         Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new PerformerCta(parcel.readString(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return (Object[]) (new PerformerCta[size]);
        }
    }
}
