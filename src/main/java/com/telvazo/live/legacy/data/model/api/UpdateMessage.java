/*
 * Holds a title and a body for an update message, mapped from JSON by Gson and carried as a
 * Parcelable. The constructor takes title before body, the reverse of the field declaration order.
 * The parcel is written and read in that same title-then-body order.
 */
package com.telvazo.live.legacy.data.model.api;

import app.support.AppUtils2;
import kotlin.jvm.internal.Intrinsics;
import app.support.RequiredParams;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class UpdateMessage implements Parcelable {
    public static final Creator<UpdateMessage> CREATOR = new UpdateMessageCreator();
    @SerializedName("body")
    private final String body;
    @SerializedName("title")
    private final String title;

    /**
     * The default instance uses empty strings, which still pass the non-null checks; its hashCode
     * is 0 * 31 + 0 = 0.
     */
    public UpdateMessage() {
        this("", "");
    }

    public UpdateMessage(String title, String body) {
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(body, "body");
        this.title = title;
        this.body = body;
    }

    public final String getTitle() {
        return title;
    }

    public final String getBody() {
        return body;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
       Intrinsics.checkNotNullParameter(out, "out");
        // Title goes first, then body, and the creator relies on this order.
        out.writeString(title);
        out.writeString(body);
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
        if (!(other instanceof UpdateMessage)) {
            return false;
        }
        UpdateMessage message = (UpdateMessage) other;
        if (!Intrinsics.areEqual(title, message.title)) {
            return false;
        } else {
            return Intrinsics.areEqual(body, message.body);
        }
    }

    @Override
    public final int hashCode() {
        // Example: title "a" and body "b" give 97 * 31 + 98 = 3105.
        return title.hashCode() * 31 + body.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = AppUtils2.startStringBuilder("UpdateMessage(title=");
        sb.append(title);
        sb.append(", body=");
        return RequiredParams.appendClosing(sb, body, ')');
    }

    public static final class UpdateMessageCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
           Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The first read becomes the title, so swapping the write order would swap title and
            // body in the copy.
            return new UpdateMessage(parcel.readString(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return (Object[]) (new UpdateMessage[size]);
        }
    }
}
