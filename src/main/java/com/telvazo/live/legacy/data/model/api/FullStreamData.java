/*
 * Holds one stream event's details, read from JSON by Gson through the @SerializedName keys and
 * passed between Android components as a Parcelable. Most fields are set once in the constructor.
 * status, orientation, enableCoHost, reminder and four public string fields stay mutable, and
 * setStatus, markStarted and setOrientationLandscape change status and orientation in place.
 * writeToParcel and CREATOR must walk the fields in the same order: nullable nested values and
 * lists are prefixed by a 0/1 presence int, and lists also by their size. copyWithStatus rebuilds
 * an instance with a new status and carries over the two fields the constructor does not take. The
 * nested Store and Merchandise types follow the same JSON and parcel pattern, and each Merchandise
 * parcels its Store inline.
 */
package com.telvazo.live.legacy.data.model.api;

import app.support.ValueChecks;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.telvazo.live.legacy.features.home.front.EventPartner;

import java.util.ArrayList;
import java.util.List;

public final class FullStreamData implements Parcelable {

    @SerializedName("id")
    private final String id;

    @SerializedName("event_id")
    private final String eventId;

    @SerializedName("title")
    private final String title;

    @SerializedName("description")
    private final String description;

    /**
     * Parcelled with writeLong/readLong. hashCode folds its high and low 32-bit halves together
     * with XOR.
     */
    @SerializedName("time")
    private final long time;

    @SerializedName("img_preview")
    private final String imagePreview;

    @SerializedName("img_preview_landsc")
    private final String imagePreviewLandscape;

    @SerializedName("shop_title")
    private final String shopTitle;

    @SerializedName("shop_description")
    private final String shopDescription;

    @SerializedName("enable_viewer_cnt")
    private final boolean enableViewerCount;

    @SerializedName("enable_chat")
    private final boolean enableChat;

    @SerializedName("enable_shout")
    private final boolean enableShout;

    @SerializedName("enable_gift")
    private final boolean enableGift;

    @SerializedName("enable_heart")
    private final boolean enableHeart;

    @SerializedName("enable_share")
    private final boolean enableShare;

    /**
     * Not a constructor parameter and not final. It is filled from the "enable_cohost" JSON key,
     * and within this class it is assigned only in copyWithStatus and in the parcel creator. A
     * freshly constructed instance therefore has false. It is left out of equals, hashCode and
     * toString.
     */
    @SerializedName("enable_cohost")
    private boolean enableCoHost;

    @SerializedName("shout_quota")
    private final int shoutQuota;

    @SerializedName("share_url")
    private final String shareUrl;

    @SerializedName("share_message")
    private final String shareMessage;

    @SerializedName("share_message_on")
    private final String shareMessageInLivestream;

    @SerializedName("guard_url")
    private final String guardUrl;

    @SerializedName("update_msg")
    private final UpdateMessage updateMessage;

    @SerializedName("features_title")
    private final String featuresTitle;

    @SerializedName("features_description")
    private final String featuresDescription;

    /**
     * Null and empty stay distinct through a parcel round trip: null is written as a single 0,
     * while an empty list is written as 1 followed by size 0.
     */
    @SerializedName("features")
    private final List<ExclusiveFeature> exclusiveFeatures;

    /**
     * Not final, so setStatus and markStarted can change it after parsing. It takes part in equals
     * and hashCode.
     */
    @SerializedName("status")
    private String status;

    /**
     * Each partner is parcelled through EventPartner's own writeToParcel and CREATOR, so both
     * sides of that type must agree on their layout too.
     */
    @SerializedName("partners")
    private final List<EventPartner> partners;

    @SerializedName("merchandises")
    private final List<Merchandise> merchandises;

    @SerializedName("access_provider")
    private final String accessProvider;

    /**
     * writeToParcel writes this without a presence flag, and CREATOR reads it back
     * unconditionally, so it must be non-null before the object is parcelled.
     */
    @SerializedName("performer")
    private final Performer performer;

    /**
     * Parcelled the same way as performer, with no presence flag, so it must also be non-null when
     * parcelled.
     */
    @SerializedName("cta")
    private final PerformerCta performerPageLinkCta;

    @SerializedName("genre")
    private final String genre;

    public String userName;

    public String voucherCode;

    public String barcodeId;

    public String deeplink;

    /**
     * Nullable: it is parcelled behind a 0/1 presence int, so null survives a round trip.
     */
    @SerializedName("video")
    private final LiveRecording liveRecording;

    @SerializedName("total_viewers")
    private final long totalViewers;

    /**
     * Not final, so setOrientationLandscape can overwrite it. hashCode dereferences it without a
     * null check.
     */
    @SerializedName("orientation")
    private String orientation;

    /** The signed-in user's reminder for the event, as the event detail answers it. */
    @SerializedName("reminder")
    private Reminder reminder;

    /**
     * Assigns each argument as given, so lists and nested objects are shared with the caller
     * rather than copied. enableCoHost keeps its default false and reminder stays null; callers
     * that need them set them afterwards, as copyWithStatus and CREATOR do.
     */
    public FullStreamData(String id,
            String eventId,
            String title,
            String description,
            long time,
            String imagePreview,
            String imagePreviewLandscape,
            String shopTitle,
            String shopDescription,
            boolean enableViewerCount,
            boolean enableChat,
            boolean enableShout,
            boolean enableGift,
            boolean enableHeart,
            boolean enableShare,
            int shoutQuota,
            String shareUrl,
            String shareMessage,
            String shareMessageInLivestream,
            String guardUrl,
            UpdateMessage updateMessage,
            String featuresTitle,
            String featuresDescription,
            List<ExclusiveFeature> exclusiveFeatures,
            String status,
            List<EventPartner> partners,
            List<Merchandise> merchandises,
            String accessProvider,
            Performer performer,
            PerformerCta performerPageLinkCta,
            String genre,
            String userName,
            String voucherCode,
            String barcodeId,
            String deeplink,
            LiveRecording liveRecording,
            long totalViewers,
            String orientation) {
        this.id = id;
        this.eventId = eventId;
        this.title = title;
        this.description = description;
        this.time = time;
        this.imagePreview = imagePreview;
        this.imagePreviewLandscape = imagePreviewLandscape;
        this.shopTitle = shopTitle;
        this.shopDescription = shopDescription;
        this.enableViewerCount = enableViewerCount;
        this.enableChat = enableChat;
        this.enableShout = enableShout;
        this.enableGift = enableGift;
        this.enableHeart = enableHeart;
        this.enableShare = enableShare;
        this.shoutQuota = shoutQuota;
        this.shareUrl = shareUrl;
        this.shareMessage = shareMessage;
        this.shareMessageInLivestream = shareMessageInLivestream;
        this.guardUrl = guardUrl;
        this.updateMessage = updateMessage;
        this.featuresTitle = featuresTitle;
        this.featuresDescription = featuresDescription;
        this.exclusiveFeatures = exclusiveFeatures;
        this.status = status;
        this.partners = partners;
        this.merchandises = merchandises;
        this.accessProvider = accessProvider;
        this.performer = performer;
        this.performerPageLinkCta = performerPageLinkCta;
        this.genre = genre;
        this.userName = userName;
        this.voucherCode = voucherCode;
        this.barcodeId = barcodeId;
        this.deeplink = deeplink;
        this.liveRecording = liveRecording;
        this.totalViewers = totalViewers;
        this.orientation = orientation;
    }

    /**
     * @return the shopDescription
     */
    public String getShopDescription() {
        return shopDescription;
    }

    /**
     * @return the shopTitle
     */
    public String getShopTitle() {
        return shopTitle;
    }

    /**
     * @return returns the shout quota
     */
    public int getShoutQuota() {
        return shoutQuota;
    }

    /**
     * Event status
     */
    public String getStatus() {
        return status;
    }

    /** A stream that ends while it is shown is marked finished in place. */
    public void setStatus(String status) {
        // Changing status also changes equals and hashCode. An instance held as a key in a hashed
        // collection will not be found again after this call.
        this.status = status;
    }

    /** Whether viewers may be invited to co-host the stream's video. */
    public boolean isCoHostEnabled() {
        // Returns false unless the value came from JSON, copyWithStatus or the parcel creator,
        // since the constructor never sets it.
        return enableCoHost;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public long getTotalViewers() {
        return totalViewers;
    }

    public UpdateMessage getUpdateMessage() {
        return updateMessage;
    }

    public void setOrientationLandscape() {
        // Gives orientation a non-null value, which hashCode requires. It also changes equals and
        // hashCode, the same way setStatus does.
        orientation = "landscape";
    }

    public void markStarted() {
        // Writes the same field as setStatus, so it gives the same result as setStatus("started").
        status = "started";
    }

    public boolean hasExclusiveFeatures() {
        // Returns false for both a null list and an empty one, so callers need no separate null
        // check.
        return !(exclusiveFeatures == null || exclusiveFeatures.isEmpty());
    }

    public boolean hasMerchandises() {
        // Same rule as hasExclusiveFeatures: null and empty both give false.
        return !(merchandises == null || merchandises.isEmpty());
    }

    public String getAccessProvider() {
        return accessProvider;
    }

    public String getDescription() {
        return description;
    }

    public boolean isEnableChat() {
        return enableChat;
    }

    public boolean isEnableGift() {
        return enableGift;
    }

    public boolean isEnableHeart() {
        return enableHeart;
    }

    public boolean isEnableShare() {
        return enableShare;
    }

    public boolean isEnableShout() {
        return enableShout;
    }

    public boolean isEnableViewerCount() {
        return enableViewerCount;
    }

    public String getEventId() {
        return eventId;
    }

    public List<ExclusiveFeature> getExclusiveFeatures() {
        return exclusiveFeatures;
    }

    public String getFeaturesDescription() {
        return featuresDescription;
    }

    public String getFeaturesTitle() {
        return featuresTitle;
    }

    public String getGenre() {
        return genre;
    }

    public String getGuardUrl() {
        return guardUrl;
    }

    public String getId() {
        return id;
    }

    public String getImagePreview() {
        return imagePreview;
    }

    public String getImagePreviewLandscape() {
        return imagePreviewLandscape;
    }

    public LiveRecording getLiveRecording() {
        return liveRecording;
    }

    public List<Merchandise> getMerchandises() {
        return merchandises;
    }

    public String getOrientation() {
        return orientation;
    }

    public List<EventPartner> getPartners() {
        return partners;
    }

    public Performer getPerformer() {
        return performer;
    }

    public PerformerCta getPerformerPageLinkCta() {
        return performerPageLinkCta;
    }

    public String getShareMessage() {
        return shareMessage;
    }

    public String getShareMessageInLivestream() {
        return shareMessageInLivestream;
    }

    public Reminder getReminder() {
        return reminder;
    }

    /** Whether a reminder is set ("status"). */
    public static final class Reminder {
        @SerializedName("status")
        public boolean status;
    }

    /**
     * enableCoHost and reminder are not hashed, which matches equals, where they are not compared
     * either. Each step multiplies the running result by 31 and adds the next field's hash, with
     * int overflow wrapping silently.
     */
    @Override
    public int hashCode() {
        // Eight fields are hashed without a null check: id, eventId, guardUrl, accessProvider,
        // performer, performerPageLinkCta, genre and orientation. All of them must be non-null
        // before hashCode is called. The other fields hash to 0 when null.
        int result = id.hashCode();
        result = 31 * result + eventId.hashCode();
        result = 31 * result + (title == null ? 0 : title.hashCode());
        result = 31 * result + (description == null ? 0 : description.hashCode());
        // Folds the 64-bit value into 32 bits, as Long.hashCode does. For example, time =
        // 4294967297 (2^32 + 1): time >>> 32 is 1, time ^ 1 is 2^32, and the int cast keeps the
        // low 32 bits, which gives 0.
        result = 31 * result + (int) (time ^ (time >>> 32));
        result = 31 * result + (imagePreview == null ? 0 : imagePreview.hashCode());
        result = 31 * result + (imagePreviewLandscape == null ? 0 : imagePreviewLandscape.hashCode());
        result = 31 * result + (shopTitle == null ? 0 : shopTitle.hashCode());
        result = 31 * result + (shopDescription == null ? 0 : shopDescription.hashCode());
        // Each boolean adds 1 or 0. This is not Boolean.hashCode's 1231/1237, but it is still
        // consistent with equals.
        result = 31 * result + (enableViewerCount ? 1 : 0);
        result = 31 * result + (enableChat ? 1 : 0);
        result = 31 * result + (enableShout ? 1 : 0);
        result = 31 * result + (enableGift ? 1 : 0);
        result = 31 * result + (enableHeart ? 1 : 0);
        result = 31 * result + (enableShare ? 1 : 0);
        // The int is added directly, so it serves as its own hash.
        result = 31 * result + shoutQuota;
        result = 31 * result + (shareUrl == null ? 0 : shareUrl.hashCode());
        result = 31 * result + (shareMessage == null ? 0 : shareMessage.hashCode());
        result = 31 * result + (shareMessageInLivestream == null ? 0 : shareMessageInLivestream.hashCode());
        result = 31 * result + guardUrl.hashCode();
        result = 31 * result + (updateMessage == null ? 0 : updateMessage.hashCode());
        result = 31 * result + (featuresTitle == null ? 0 : featuresTitle.hashCode());
        result = 31 * result + (featuresDescription == null ? 0 : featuresDescription.hashCode());
        result = 31 * result + (exclusiveFeatures == null ? 0 : exclusiveFeatures.hashCode());
        result = 31 * result + (status == null ? 0 : status.hashCode());
        result = 31 * result + (partners == null ? 0 : partners.hashCode());
        result = 31 * result + (merchandises == null ? 0 : merchandises.hashCode());
        result = 31 * result + accessProvider.hashCode();
        result = 31 * result + performer.hashCode();
        result = 31 * result + performerPageLinkCta.hashCode();
        result = 31 * result + genre.hashCode();
        result = 31 * result + (userName == null ? 0 : userName.hashCode());
        result = 31 * result + (voucherCode == null ? 0 : voucherCode.hashCode());
        result = 31 * result + (barcodeId == null ? 0 : barcodeId.hashCode());
        result = 31 * result + (deeplink == null ? 0 : deeplink.hashCode());
        result = 31 * result + (liveRecording == null ? 0 : liveRecording.hashCode());
        // Same 64-to-32-bit fold as time.
        result = 31 * result + (int) (totalViewers ^ (totalViewers >>> 32));
        result = 31 * result + orientation.hashCode();
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false. The class is final, so no
        // subclass instance can pass this check.
        if (!(other instanceof FullStreamData)) {
            return false;
        }

        FullStreamData obj = (FullStreamData) other;

        // Compares the same fields that hashCode uses, in the same order, and returns false at the
        // first difference. Primitive fields are compared with != instead of going through
        // ValueChecks.
        if (!ValueChecks.areEqual(id, obj.id)) {
            return false;
        } else if (!ValueChecks.areEqual(eventId, obj.eventId)) {
            return false;
        } else if (!ValueChecks.areEqual(title, obj.title)) {
            return false;
        } else if (!ValueChecks.areEqual(description, obj.description)) {
            return false;
        } else if (time != obj.time) {
            return false;
        } else if (!ValueChecks.areEqual(imagePreview, obj.imagePreview)) {
            return false;
        } else if (!ValueChecks.areEqual(imagePreviewLandscape, obj.imagePreviewLandscape)) {
            return false;
        } else if (!ValueChecks.areEqual(shopTitle, obj.shopTitle)) {
            return false;
        } else if (!ValueChecks.areEqual(shopDescription, obj.shopDescription)) {
            return false;
        } else if (enableViewerCount != obj.enableViewerCount) {
            return false;
        } else if (enableChat != obj.enableChat) {
            return false;
        } else if (enableShout != obj.enableShout) {
            return false;
        } else if (enableGift != obj.enableGift) {
            return false;
        } else if (enableHeart != obj.enableHeart) {
            return false;
        } else if (enableShare != obj.enableShare) {
            return false;
        } else if (shoutQuota != obj.shoutQuota) {
            return false;
        } else if (!ValueChecks.areEqual(shareUrl, obj.shareUrl)) {
            return false;
        } else if (!ValueChecks.areEqual(shareMessage, obj.shareMessage)) {
            return false;
        } else if (!ValueChecks.areEqual(shareMessageInLivestream, obj.shareMessageInLivestream)) {
            return false;
        } else if (!ValueChecks.areEqual(guardUrl, obj.guardUrl)) {
            return false;
        } else if (!ValueChecks.areEqual(updateMessage, obj.updateMessage)) {
            return false;
        } else if (!ValueChecks.areEqual(featuresTitle, obj.featuresTitle)) {
            return false;
        } else if (!ValueChecks.areEqual(featuresDescription, obj.featuresDescription)) {
            return false;
        } else if (!ValueChecks.areEqual(exclusiveFeatures, obj.exclusiveFeatures)) {
            return false;
        } else if (!ValueChecks.areEqual(status, obj.status)) {
            return false;
        } else if (!ValueChecks.areEqual(partners, obj.partners)) {
            return false;
        } else if (!ValueChecks.areEqual(merchandises, obj.merchandises)) {
            return false;
        } else if (!ValueChecks.areEqual(accessProvider, obj.accessProvider)) {
            return false;
        } else if (!ValueChecks.areEqual(performer, obj.performer)) {
            return false;
        } else if (!ValueChecks.areEqual(performerPageLinkCta, obj.performerPageLinkCta)) {
            return false;
        } else if (!ValueChecks.areEqual(genre, obj.genre)) {
            return false;
        } else if (!ValueChecks.areEqual(userName, obj.userName)) {
            return false;
        } else if (!ValueChecks.areEqual(voucherCode, obj.voucherCode)) {
            return false;
        } else if (!ValueChecks.areEqual(barcodeId, obj.barcodeId)) {
            return false;
        } else if (!ValueChecks.areEqual(deeplink, obj.deeplink)) {
            return false;
        } else if (!ValueChecks.areEqual(liveRecording, obj.liveRecording)) {
            return false;
        } else if (totalViewers != obj.totalViewers) {
            return false;
        } else if (!ValueChecks.areEqual(orientation, obj.orientation)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public String toString() {
        // The merchandises field is labelled "merchandiseList" in this output. enableCoHost and
        // reminder do not appear.
        return "FullStreamData(id=" + id + ", eventId=" + eventId + ", title=" + title + ", description=" + description + ", time=" + time + ", imagePreview="
                + imagePreview + ", imagePreviewLandscape=" + imagePreviewLandscape + ", shopTitle=" + shopTitle + ", shopDescription=" + shopDescription + ", enableViewerCount=" + enableViewerCount
                + ", enableChat=" + enableChat + ", enableShout=" + enableShout + ", enableGift=" + enableGift + ", enableHeart=" + enableHeart + ", enableShare=" + enableShare
                + ", shoutQuota=" + shoutQuota + ", shareUrl=" + shareUrl + ", shareMessage=" + shareMessage + ", shareMessageInLivestream=" + shareMessageInLivestream
                + ", guardUrl=" + guardUrl + ", updateMessage=" + updateMessage + ", featuresTitle=" + featuresTitle + ", featuresDescription=" + featuresDescription
                + ", exclusiveFeatures=" + exclusiveFeatures + ", status=" + status + ", partners=" + partners + ", merchandiseList=" + merchandises
                + ", accessProvider=" + accessProvider + ", performer=" + performer + ", performerPageLinkCta=" + performerPageLinkCta + ", genre="
                + genre + ", userName=" + userName + ", voucherCode=" + voucherCode + ", barcodeId=" + barcodeId + ", deeplink=" + deeplink
                + ", liveRecording=" + liveRecording + ", totalViewers=" + totalViewers + ", orientation=" + orientation + ')';
    }

    /**
     * Creates a shallow copy: lists and nested objects such as performer and the partner list are
     * the same references as in the source. Later mutation of a shared list shows through both
     * instances, while setStatus on either one affects only that one. The result equals the source
     * only when the new status equals the old one.
     */
    public static FullStreamData copyWithStatus(FullStreamData fullStreamData, String status) {
        FullStreamData copy = new FullStreamData(
                fullStreamData.id,
                fullStreamData.eventId,
                fullStreamData.title,
                fullStreamData.description,
                fullStreamData.time,
                fullStreamData.imagePreview,
                fullStreamData.imagePreviewLandscape,
                fullStreamData.shopTitle,
                fullStreamData.shopDescription,
                fullStreamData.enableViewerCount,
                fullStreamData.enableChat,
                fullStreamData.enableShout,
                fullStreamData.enableGift,
                fullStreamData.enableHeart,
                fullStreamData.enableShare,
                fullStreamData.shoutQuota,
                fullStreamData.shareUrl,
                fullStreamData.shareMessage,
                fullStreamData.shareMessageInLivestream,
                fullStreamData.guardUrl,
                fullStreamData.updateMessage,
                fullStreamData.featuresTitle,
                fullStreamData.featuresDescription,
                fullStreamData.exclusiveFeatures,
                status, // new status
                fullStreamData.partners,
                fullStreamData.merchandises,
                fullStreamData.accessProvider,
                fullStreamData.performer,
                fullStreamData.performerPageLinkCta,
                fullStreamData.genre,
                fullStreamData.userName,
                fullStreamData.voucherCode,
                fullStreamData.barcodeId,
                fullStreamData.deeplink,
                fullStreamData.liveRecording,
                fullStreamData.totalViewers,
                fullStreamData.orientation
        );
        // The constructor takes neither of these two fields, so without these lines the copy would
        // have enableCoHost false and reminder null.
        copy.enableCoHost = fullStreamData.enableCoHost;
        copy.reminder = fullStreamData.reminder;
        return copy;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Parcel.writeString accepts null and readString gives it back as null, so nullable
        // strings need no presence flag. The order of every write below must match the reads in
        // CREATOR exactly, or each later field is read from the wrong position.
        out.writeString(id);
        out.writeString(eventId);
        out.writeString(title);
        out.writeString(description);
        out.writeLong(time);
        out.writeString(imagePreview);
        out.writeString(imagePreviewLandscape);
        out.writeString(shopTitle);
        out.writeString(shopDescription);
        // Booleans go out as int 1 or 0, and CREATOR reads any nonzero value as true.
        out.writeInt(enableViewerCount ? 1 : 0);
        out.writeInt(enableChat ? 1 : 0);
        out.writeInt(enableShout ? 1 : 0);
        out.writeInt(enableGift ? 1 : 0);
        out.writeInt(enableHeart ? 1 : 0);
        out.writeInt(enableShare ? 1 : 0);
        out.writeInt(shoutQuota);
        out.writeString(shareUrl);
        out.writeString(shareMessage);
        out.writeString(shareMessageInLivestream);
        out.writeString(guardUrl);
        // Presence int first: 0 alone for null, or 1 followed by the object's own parcel data.
        if (updateMessage == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            updateMessage.writeToParcel(out, flags);
        }
        out.writeString(featuresTitle);
        out.writeString(featuresDescription);
        // Lists use three parts: a presence int, the size, then each item in iteration order. For
        // example, two features write 1, 2, then two feature records, while null writes only 0.
        if (exclusiveFeatures == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(exclusiveFeatures.size());
            for (ExclusiveFeature item : exclusiveFeatures) {
                item.writeToParcel(out, flags);
            }
        }
        out.writeString(status);
        if (partners == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(partners.size());
            for (EventPartner partner : partners) {
                partner.writeToParcel(out, flags);
            }
        }
        if (merchandises == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(merchandises.size());
            for (Merchandise merchandise : merchandises) {
                merchandise.writeToParcel(out, flags);
            }
        }
        out.writeString(accessProvider);
        // Written with no presence flag, so a null performer or call-to-action throws here.
        performer.writeToParcel(out, flags);
        performerPageLinkCta.writeToParcel(out, flags);
        out.writeString(genre);
        out.writeString(userName);
        out.writeString(voucherCode);
        out.writeString(barcodeId);
        out.writeString(deeplink);
        if (liveRecording == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            liveRecording.writeToParcel(out, flags);
        }
        out.writeLong(totalViewers);
        out.writeString(orientation);
        // enableCoHost and reminder come last because the constructor does not take them. CREATOR
        // reads them after orientation and assigns them after construction.
        out.writeInt(enableCoHost ? 1 : 0);
        // A null reminder writes only 0. Otherwise 1 is followed by the status as 1 or 0.
        if (reminder == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(reminder.status ? 1 : 0);
        }
    }

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them, then
     * hands them to the constructor.
     */
    public static final Parcelable.Creator<FullStreamData> CREATOR = new Parcelable.Creator<FullStreamData>() {
        @Override
        public FullStreamData createFromParcel(Parcel parcel) {
            String id = parcel.readString();
            String eventId = parcel.readString();
            String title = parcel.readString();
            String description = parcel.readString();
            long time = parcel.readLong();
            String imagePreview = parcel.readString();
            String imagePreviewLandscape = parcel.readString();
            String shopTitle = parcel.readString();
            String shopDescription = parcel.readString();
            boolean enableViewerCount = parcel.readInt() != 0;
            boolean enableChat = parcel.readInt() != 0;
            boolean enableShout = parcel.readInt() != 0;
            boolean enableGift = parcel.readInt() != 0;
            boolean enableHeart = parcel.readInt() != 0;
            boolean enableShare = parcel.readInt() != 0;
            int shoutQuota = parcel.readInt();
            String shareUrl = parcel.readString();
            String shareMessage = parcel.readString();
            String shareMessageInLivestream = parcel.readString();
            String guardUrl = parcel.readString();
            // Reads the presence int, and builds the nested object only when it is nonzero;
            // otherwise no data for that object follows in the parcel.
            UpdateMessage updateMessage = parcel.readInt() == 0 ? null : UpdateMessage.CREATOR.createFromParcel(parcel);
            String featuresTitle = parcel.readString();
            String featuresDescription = parcel.readString();
            List<ExclusiveFeature> exclusiveFeatures;
            // A 0 flag restores null. Any other value is followed by a size and that many items.
            if (parcel.readInt() == 0) {
                exclusiveFeatures = null;
            } else {
                int size = parcel.readInt();
                // A negative size makes this ArrayList constructor throw IllegalArgumentException
                // before any item is read.
                exclusiveFeatures = new ArrayList<>(size);
                int i = 0;
                // i counts items already read and is checked before each read, so exactly size
                // items are consumed. For size 3, i goes 0→1→2→3 with three reads, then 3 == 3
                // breaks. For size 0 nothing is read.
                while (true) {
                    if (i == size) {
                        break;
                    }
                    i++;
                    exclusiveFeatures.add(ExclusiveFeature.CREATOR.createFromParcel(parcel));
                }
            }
            String status = parcel.readString();
            List<EventPartner> partners;
            if (parcel.readInt() == 0) {
                partners = null;
            } else {
                int size = parcel.readInt();
                partners = new ArrayList<>(size);
                int i = 0;
                while (true) {
                    if (i == size) {
                        break;
                    }
                    i++;
                    partners.add(EventPartner.CREATOR.createFromParcel(parcel));
                }
            }
            List<Merchandise> merchandises;
            if (parcel.readInt() == 0) {
                merchandises = null;
            } else {
                int size = parcel.readInt();
                merchandises = new ArrayList<>(size);
                // Same count as the while loops above, written as a for loop: size items are read,
                // none when size is 0.
                for (int i = 0; i != size; i++) {
                    merchandises.add(Merchandise.CREATOR.createFromParcel(parcel));
                }
            }
            String accessProvider = parcel.readString();
            // Read unconditionally, matching the unflagged writes of performer and
            // performerPageLinkCta.
            Performer performer = Performer.CREATOR.createFromParcel(parcel);
            PerformerCta performerPageLinkCta = PerformerCta.CREATOR.createFromParcel(parcel);
            String genre = parcel.readString();
            String userName = parcel.readString();
            String voucherCode = parcel.readString();
            String barcodeId = parcel.readString();
            String deeplink = parcel.readString();
            LiveRecording liveRecording = parcel.readInt() == 0 ? null : LiveRecording.CREATOR.createFromParcel(parcel);
            long totalViewers = parcel.readLong();
            String orientation = parcel.readString();
            boolean enableCoHost = parcel.readInt() != 0;
            Reminder reminder = null;
            // The status int is present only when the flag is nonzero, so reminder stays null when
            // the flag is 0.
            if (parcel.readInt() != 0) {
                reminder = new Reminder();
                reminder.status = parcel.readInt() != 0;
            }
            FullStreamData data = new FullStreamData(
                    id,
                    eventId,
                    title,
                    description,
                    time,
                    imagePreview,
                    imagePreviewLandscape,
                    shopTitle,
                    shopDescription,
                    enableViewerCount,
                    enableChat,
                    enableShout,
                    enableGift,
                    enableHeart,
                    enableShare,
                    shoutQuota,
                    shareUrl,
                    shareMessage,
                    shareMessageInLivestream,
                    guardUrl,
                    updateMessage,
                    featuresTitle,
                    featuresDescription,
                    exclusiveFeatures,
                    status,
                    partners,
                    merchandises,
                    accessProvider,
                    performer,
                    performerPageLinkCta,
                    genre,
                    userName,
                    voucherCode,
                    barcodeId,
                    deeplink,
                    liveRecording,
                    totalViewers,
                    orientation
            );
            // Restores the two fields the constructor does not take, in the same way
            // copyWithStatus does.
            data.enableCoHost = enableCoHost;
            data.reminder = reminder;
            return data;
        }

        @Override
        public FullStreamData[] newArray(int size) {
            // Only allocates the array; its slots start as null.
            return new FullStreamData[size];
        }
    };

    /**
     * A name and an icon, parcelled as two strings and parsed from the "name" and "icon" JSON
     * keys.
     */
    public static final class Store implements Parcelable {
        /**
         * Creator here is the nested Store.Creator class declared below, not Parcelable.Creator
         * itself.
         */
        public static final Parcelable.Creator<Store> CREATOR = new Creator();

        @SerializedName("name")
        private final String name;

        @SerializedName("icon")
        private final String icon;

        public Store(String name, String icon) {
            this.name = name;
            this.icon = icon;
        }

        public String toString() {
            return "Store(name=" + this.name + ", icon=" + this.icon + ')';
        }

        public final String getIcon() {
            return this.icon;
        }

        public final String getName() {
            return this.name;
        }

        public int describeContents() {
            return 0;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Store)) {
                return false;
            }

            Store obj = (Store) other;

            if (!ValueChecks.areEqual(this.name, obj.name)) {
                return false;
            } else if (!ValueChecks.areEqual(this.icon, obj.icon)) {
                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            // Both fields are dereferenced, so name and icon must be non-null before hashing.
            // Example: name "a" (hash 97) and icon "b" (hash 98) give 97 * 31 + 98 = 3105.
            return (this.name.hashCode() * 31) + this.icon.hashCode();
        }

        public void writeToParcel(Parcel out, int flags) {
            out.writeString(this.name);
            out.writeString(this.icon);
        }

        public static final class Creator implements Parcelable.Creator<Store> {
            public Store createFromParcel(Parcel parcel) {
                // Java evaluates arguments left to right, so name is read before icon, matching
                // the write order in writeToParcel.
                return new Store(parcel.readString(), parcel.readString());
            }

            public Store[] newArray(int size) {
                return new Store[size];
            }
        }

    }

    /**
     * One merchandise entry with its Store. Its parcel layout is four strings followed by the
     * Store's two strings, with no presence flags.
     */
    public static final class Merchandise implements Parcelable {
        public static final Parcelable.Creator<Merchandise> CREATOR = new Creator();

        @SerializedName("id")
        private final String id;
        @SerializedName("title")
        private final String title;
        @SerializedName("link")
        private final String link;
        @SerializedName("action")
        private final String action;

        /**
         * writeToParcel calls this object's writeToParcel without a null check, so store must be
         * non-null when a Merchandise is parcelled.
         */
        @SerializedName("store")
        private final Store store;


        public Merchandise(String id, String title, String link, String action, Store store) {
            this.id = id;
            this.title = title;
            this.link = link;
            this.action = action;
            this.store = store;
        }

        public final String getId() {
            return this.id;
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getLink() {
            return this.link;
        }

        public final Store getStore() {
            return this.store;
        }

        public final String getAction() {
            return action;
        }

        public int hashCode() {
            // Combines the five field hashes with the same multiply-by-31 chain as Store. Every
            // field is dereferenced, so none may be null when hashing.
            return (((((((this.id.hashCode() * 31) + this.title.hashCode()) * 31) + this.link.hashCode()) * 31) + this.action.hashCode()) * 31)
                    + this.store.hashCode();
        }

        public String toString() {
            return "Merchandise(id=" + this.id + ", title=" + this.title + ", link=" + this.link + ", action=" + this.action + ", store=" + this.store + ')';
        }

        public int describeContents() {
            return 0;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Merchandise)) {
                return false;
            }

            Merchandise obj = (Merchandise) other;

            // Compares fields in the order hashCode combines them and returns false at the first
            // difference. The store comparison relies on Store.equals.
            if (!ValueChecks.areEqual(this.id, obj.id)) {
                return false;
            } else if (!ValueChecks.areEqual(this.title, obj.title)) {
                return false;
            } else if (!ValueChecks.areEqual(this.link, obj.link)) {
                return false;
            } else if (!ValueChecks.areEqual(this.action, obj.action)) {
                return false;
            } else if (!ValueChecks.areEqual(this.store, obj.store)) {
                return false;
            } else {
                return true;
            }
        }

        public void writeToParcel(Parcel out, int flags) {
            out.writeString(this.id);
            out.writeString(this.title);
            out.writeString(this.link);
            out.writeString(this.action);
            // The Store is written inline right after the four strings. This is why the creator
            // below reads the Store last.
            this.store.writeToParcel(out, flags);
        }

        public static final class Creator implements Parcelable.Creator<Merchandise> {
            public Merchandise createFromParcel(Parcel parcel) {
                // Argument order follows Java's left-to-right evaluation: id, title, link and
                // action are read in turn, then the Store, matching writeToParcel.
                return new Merchandise(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                        Store.CREATOR.createFromParcel(parcel));
            }

            public Merchandise[] newArray(int size) {
                return new Merchandise[size];
            }
        }
    }

}
