/*
 * Immutable parcelable description of a video: an ID string, a title, a subnote and whether
 * picture-in-picture is supported. Instances are made through Builder or recreated from a Parcel
 * by CREATOR, and nothing can change them after they are built. Builder fields that are never set
 * stay null or false.
 */
package com.telvazo.android.presentation.video.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

public class GoPlayVideoModel implements Parcelable {
    public static final Creator<GoPlayVideoModel> CREATOR = new Creator<GoPlayVideoModel>() {
        @Override
        public GoPlayVideoModel createFromParcel(Parcel in) {
            return new GoPlayVideoModel(in);
        }

        @Override
        public GoPlayVideoModel[] newArray(int size) {
            return new GoPlayVideoModel[size];
        }
    };
    private String bcVideo;
    private String title;
    private String subnote;
    private boolean isPipSupported;
    private GoPlayVideoModel(String bcVideo, String title, String subnote, boolean isPipSupported) {
        this.bcVideo = bcVideo;
        this.title = title;
        this.subnote = subnote;
        this.isPipSupported = isPipSupported;
    }

    private GoPlayVideoModel() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: ID, title, subnote, then one byte for the
     * flag. A change to either method must be mirrored in the other, or fields will read into the
     * wrong slots.
     */
    private GoPlayVideoModel(Parcel in) {
        bcVideo = in.readString();
        title = in.readString();
        subnote = in.readString();
        // Any non-zero byte reads as true; writeToParcel only ever writes 1 or 0.
        isPipSupported = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bcVideo);
        dest.writeString(title);
        dest.writeString(subnote);
        dest.writeByte((byte) (isPipSupported ? 1 : 0));
    }

    public String getBcVideo() {
        return bcVideo;
    }

    public String getTitle() {
        return title;
    }

    public String getSubnote() {
        return subnote;
    }

    public boolean isPipSupported() {
        return isPipSupported;
    }

    public static class Builder {
        private String bcVideoID;
        private String title;
        private String subnote;
        private boolean isPipSupported;

        public Builder() {
        }

        /**
         * Each call returns a new model from the Builder's current values, so one Builder can
         * produce several models.
         */
        public GoPlayVideoModel build() {
            return new GoPlayVideoModel(this.bcVideoID, this.title, this.subnote, this.isPipSupported);
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSubnote(String subnote) {
            this.subnote = subnote;
            return this;
        }

        public Builder setIsPipSupported(boolean isPipSupported) {
            this.isPipSupported = isPipSupported;
            return this;
        }

        public Builder setBcVideoID(String bcVideoID) {
            this.bcVideoID = bcVideoID;
            return this;
        }
    }
}
