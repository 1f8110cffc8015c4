/*
 * Carries one recorded event's data (video, performer and event details plus ids and navigation
 * strings) so it can be written to a Parcel and rebuilt from one. The constructor null-checks
 * every reference argument and stores all twenty fields. writeToParcel flattens the fields in a
 * fixed sequence, and ParcelCreator.createFromParcel reads them back in that same sequence, so the
 * two must always be edited together. equals and hashCode both cover every field, and toString
 * lists them all.
 */
package com.telvazo.live.legacy.features.recordedevent.argument;

import app.support.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class RecordedEventArgument implements Parcelable {

	/**
	 * Android looks up this static CREATOR field by name when it unmarshals a Parcelable, so it
	 * must stay public, static and named CREATOR; it hands the work to ParcelCreator.
	 */
	public static final Parcelable.Creator<com.telvazo.live.legacy.features.recordedevent.argument.RecordedEventArgument> CREATOR = new ParcelCreator();

	/**
	 * All fields are public and non-final, so callers can reassign them after construction. Doing
	 * so changes hashCode, so an instance should not be altered while it is held as a key in a
	 * hash-based collection.
	 */
	public String videoId;
    public boolean isLandscape;
    public String mediaPlayer;
    public String performerUsername;
    public String performerPicture;
    public String performerName;
    public long performerLikes;
    public String performerAppLink;
    public String performerWebLink;
    public boolean performerFollowable;
    public boolean performerFollowed;
    public long eventViewCount;
    public long eventTime;
    public String eventName;
    public String eventDescription;
    public List<String> eventGenre;
    public String id;
    public String referenceId;
    public String sourcePage;
    public String deepLink;

	/**
	 * Takes the twenty values in field order, which is also the parcel order; arguments are
	 * positional, so inserting a parameter shifts every later argument at each call site.
	 */
	public RecordedEventArgument(
            String videoId,
            boolean isLandscape,
            String mediaPlayer,
            String performerUsername,
            String performerPicture,
            String performerName,
            long performerLikes,
            String performerAppLink,
            String performerWebLink,
            boolean performerFollowable,
            boolean performerFollowed,
            long eventViewCount,
            long eventTime,
            String eventName,
            String eventDescription,
            List<String> eventGenre,
            String id,
            String referenceId,
            String sourcePage,
            String deepLink
    ) {
        // Each of the fourteen reference arguments goes through checkNotNullParameter before any
        // field is set; the three booleans and three longs are primitives and need no check.
        Intrinsics.checkNotNullParameter(videoId, "videoId");
        Intrinsics.checkNotNullParameter(mediaPlayer, "mediaPlayer");
        Intrinsics.checkNotNullParameter(performerUsername, "performerUsername");
        Intrinsics.checkNotNullParameter(performerPicture, "performerPicture");
        Intrinsics.checkNotNullParameter(performerName, "performerName");
        Intrinsics.checkNotNullParameter(performerAppLink, "performerAppLink");
        Intrinsics.checkNotNullParameter(performerWebLink, "performerWebLink");
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        Intrinsics.checkNotNullParameter(eventDescription, "eventDescription");
        Intrinsics.checkNotNullParameter(eventGenre, "eventGenre");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(referenceId, "referenceId");
        Intrinsics.checkNotNullParameter(sourcePage, "sourcePage");
        Intrinsics.checkNotNullParameter(deepLink, "deepLink");

		this.videoId = videoId;
        this.isLandscape = isLandscape;
        this.mediaPlayer = mediaPlayer;
        this.performerUsername = performerUsername;
        this.performerPicture = performerPicture;
        this.performerName = performerName;
        this.performerLikes = performerLikes;
        this.performerAppLink = performerAppLink;
        this.performerWebLink = performerWebLink;
        this.performerFollowable = performerFollowable;
        this.performerFollowed = performerFollowed;
        this.eventViewCount = eventViewCount;
        this.eventTime = eventTime;
        this.eventName = eventName;
        this.eventDescription = eventDescription;
        // The list is stored as given, without a copy here, so later changes made by the caller
        // show through eventGenre and affect equals and hashCode.
        this.eventGenre = eventGenre;
        this.id = id;
        this.referenceId = referenceId;
        this.sourcePage = sourcePage;
        this.deepLink = deepLink;
	}
	
	public static final class ParcelCreator implements Parcelable.Creator<com.telvazo.live.legacy.features.recordedevent.argument.RecordedEventArgument> {

		/**
		 * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them: a
		 * string, a boolean, four strings, a long, two strings, two booleans, two longs, two
		 * strings, a string list, then four strings. Reading any type out of place shifts every
		 * later value.
		 */
		@Override
		public final com.telvazo.live.legacy.features.recordedevent.argument.RecordedEventArgument createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String s = parcel.readString();
            // Booleans travel as ints; any non-zero value reads as true, which matches the 1 and 0
            // that writeToParcel emits.
            boolean b = parcel.readInt() != 0;
            String s1 = parcel.readString();
            String s2 = parcel.readString();
            String s3 = parcel.readString();
            String s4 = parcel.readString();
            long l = parcel.readLong();
            String s5 = parcel.readString();
            String s6 = parcel.readString();
            boolean b1 = parcel.readInt() != 0;
            boolean b2 = parcel.readInt() != 0;
            long l1 = parcel.readLong();
            long l2 = parcel.readLong();
            String s7 = parcel.readString();
            String s8 = parcel.readString();
            List<String> stringList = parcel.createStringArrayList();
			// The last four readString calls sit inside the argument list; Java evaluates
			// arguments left to right, so they fill id, referenceId, sourcePage and deepLink in
			// that order.
			return new com.telvazo.live.legacy.features.recordedevent.argument.RecordedEventArgument(
			        s, b, s1, s2, s3, s4, l, s5, s6, b1, b2, l1, l2, s7, s8,
                    stringList, parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            );
		}

		/**
		 * Returns an array of the requested size with every slot null, as the Parcelable.Creator
		 * contract expects.
		 */
		@Override
		public final com.telvazo.live.legacy.features.recordedevent.argument.RecordedEventArgument[] newArray(int size) {
			return new com.telvazo.live.legacy.features.recordedevent.argument.RecordedEventArgument[size];
		}
	}

	/**
	 * Zero means the parcel carries no file descriptors.
	 */
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes all twenty fields in the fixed sequence that createFromParcel reads; flags is not
	 * consulted.
	 */
	public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(videoId);
        out.writeInt(isLandscape ? 1 : 0);
        out.writeString(mediaPlayer);
        out.writeString(performerUsername);
        out.writeString(performerPicture);
        out.writeString(performerName);
        out.writeLong(performerLikes);
        out.writeString(performerAppLink);
        out.writeString(performerWebLink);
        out.writeInt(performerFollowable ? 1 : 0);
        out.writeInt(performerFollowed ? 1 : 0);
        out.writeLong(eventViewCount);
        out.writeLong(eventTime);
        out.writeString(eventName);
        out.writeString(eventDescription);
        // writeStringList pairs with createStringArrayList on the reading side, so the genres come
        // back as an ArrayList holding the same strings in the same order.
        out.writeStringList(eventGenre);
        out.writeString(id);
        out.writeString(referenceId);
        out.writeString(sourcePage);
        out.writeString(deepLink);
	}

    @Override
    public String toString() {
        return "RecordedEventArgument(" +
                "videoId=" + videoId +
                ", isLandscape=" + isLandscape +
                ", mediaPlayer=" + mediaPlayer +
                ", performerUsername=" + performerUsername +
                ", performerPicture=" + performerPicture +
                ", performerName=" + performerName +
                ", performerLikes=" + performerLikes +
                ", performerAppLink=" + performerAppLink +
                ", performerWebLink=" + performerWebLink +
                ", performerFollowable=" + performerFollowable +
                ", performerFollowed=" + performerFollowed +
                ", eventViewCount=" + eventViewCount +
                ", eventTime=" + eventTime +
                ", eventName=" + eventName +
                ", eventDescription=" + eventDescription +
                ", eventGenre=" + eventGenre +
                ", id=" + id +
                ", referenceId=" + referenceId +
                ", sourcePage=" + sourcePage +
                ", deepLink=" + deepLink +
                ')';
    }

    /**
     * Folds every field in with the usual 31 multiplier, starting from videoId; it uses the same
     * twenty fields as equals, so equal objects hash alike.
     */
    @Override
    public int hashCode() {
        int result = videoId.hashCode();
        result = 31 * result + (isLandscape ? 1 : 0);
        result = 31 * result + mediaPlayer.hashCode();
        result = 31 * result + performerUsername.hashCode();
        result = 31 * result + performerPicture.hashCode();
        result = 31 * result + performerName.hashCode();
        // A long is reduced to an int by XOR-ing its high and low halves: performerLikes
        // 4294967297 (high half 1, low half 1) contributes 0, the same as performerLikes 0.
        result = 31 * result + (int)(performerLikes ^ (performerLikes >>> 32));
        result = 31 * result + performerAppLink.hashCode();
        result = 31 * result + performerWebLink.hashCode();
        result = 31 * result + (performerFollowable ? 1 : 0);
        result = 31 * result + (performerFollowed ? 1 : 0);
        result = 31 * result + (int)(eventViewCount ^ (eventViewCount >>> 32));
        result = 31 * result + (int)(eventTime ^ (eventTime >>> 32));
        result = 31 * result + eventName.hashCode();
        result = 31 * result + eventDescription.hashCode();
        result = 31 * result + eventGenre.hashCode();
        result = 31 * result + id.hashCode();
        result = 31 * result + (referenceId.hashCode());
        result = 31 * result + (sourcePage.hashCode());
        result = 31 * result + (deepLink.hashCode());
        return result;
    }

    /**
     * Requires the other object to be a RecordedEventArgument, then compares fields in declaration
     * order and returns false at the first difference; strings and the list use areEqual, and
     * primitives use !=.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof com.telvazo.live.legacy.features.recordedevent.argument.RecordedEventArgument)) return false;

        RecordedEventArgument o = (RecordedEventArgument) other;

        if (!Intrinsics.areEqual(videoId, o.videoId)) return false;
        if (isLandscape != o.isLandscape) return false;
        if (!Intrinsics.areEqual(mediaPlayer, o.mediaPlayer)) return false;
        if (!Intrinsics.areEqual(performerUsername, o.performerUsername)) return false;
        if (!Intrinsics.areEqual(performerPicture, o.performerPicture)) return false;
        if (!Intrinsics.areEqual(performerName, o.performerName)) return false;
        if (performerLikes != o.performerLikes) return false;
        if (!Intrinsics.areEqual(performerAppLink, o.performerAppLink)) return false;
        if (!Intrinsics.areEqual(performerWebLink, o.performerWebLink)) return false;
        if (performerFollowable != o.performerFollowable) return false;
        if (performerFollowed != o.performerFollowed) return false;
        if (eventViewCount != o.eventViewCount) return false;
        if (eventTime != o.eventTime) return false;
        if (!Intrinsics.areEqual(eventName, o.eventName)) return false;
        if (!Intrinsics.areEqual(eventDescription, o.eventDescription)) return false;
        if (!Intrinsics.areEqual(eventGenre, o.eventGenre)) return false;
        if (!Intrinsics.areEqual(id, o.id)) return false;
        if (!Intrinsics.areEqual(referenceId, o.referenceId)) return false;
        if (!Intrinsics.areEqual(sourcePage, o.sourcePage)) return false;
        if (!Intrinsics.areEqual(deepLink, o.deepLink)) return false;

        return true;
    }
}
