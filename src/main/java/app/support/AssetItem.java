/*
 * Wraps an Asset and its Container as a list item and exposes the asset's fields through getters
 * for display. Hashing uses only the content id. Equality goes through compareTo, which returns 0
 * only when the header text, cost, subtitle, see-more, view type, thumbnail, content id, total
 * duration, disclaimer and badge list all match, and -1 otherwise.
 */
package app.support;

import com.telvazo.android.data.models.main.asset.Asset;
import com.telvazo.android.data.models.main.asset.Badge;
import com.telvazo.android.data.models.main.asset.Md;
import com.telvazo.android.data.models.main.container.Container;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AssetItem implements ListItem  {
    public final Asset asset;
    public final Container container;

    public AssetItem(final Asset asset, final Container container) {
        this.asset = asset;
        this.container = container;
    }


    @Override
    public final int getViewType() {
        return this.asset.getViewTypeInt();
    }


    @Nullable
    public final String getAccessType() {
        return this.asset.getAccessType();
    }


    @Nullable
    public final String getCta() {
        return this.asset.getCta();
    }


    @Nullable
    public final String getDescription() {
        Md md = this.asset.getMd();
        return md != null ? md.getDescription() : null;
    }


    public final int getOrder() {
        return this.asset.getOrder();
    }


    @Override
    @NotNull
    public String getId() {
        return this.asset.getContentId();
    }


    @Override
    @NotNull
    public String getType() {
        return this.asset.getViewType();
    }


    public final int getProgressPercent() {
        // Percentage of the asset watched, truncated to an int. It is 0 when either duration is 0,
        // which also avoids dividing by zero. Example: watched 45 and total 120 give 45 / 120 =
        // 0.375, times 100 = 37.5, returned as 37.
        return (int)(this.asset.getTotalDuration() != 0 && this.asset.getWatchedDuration() != 0 ? (float)this.asset.getWatchedDuration() / (float)this.asset.getTotalDuration() * 100.0F : (float)0);
    }


    @Override
    public int hashCode() {
        // Equal items always have equal content ids, because compareTo checks the content id. So
        // hashing only the id stays consistent with equals.
        return this.getId().hashCode();
    }


    public final String getThumbnail() {
        return this.asset.getThumbnail();
    }


    public final String getTitle() {
        return this.asset.getTitle();
    }


    public final String getContentId() {
        return this.asset.getContentId();
    }


    @Override
    public boolean equals(@Nullable Object other) {
        // An AssetItem is equal to another AssetItem only when compareTo returns 0. Any other
        // object falls back to Object's identity equality.
        return other instanceof AssetItem ? this.compareTo((ListItem)((AssetItem)other)) == 0 : super.equals(other);
    }


    @Override
    public final int compareTo(@NotNull ListItem other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // The cast requires the argument to be an AssetItem. Any other ListItem implementation
        // throws ClassCastException here.
        AssetItem otherItem = (AssetItem)other;
        // The result is never positive: 0 means every compared field matches and -1 means at least
        // one differs. This makes it an equality test rather than an ordering.
        boolean sameHeader = Intrinsics.areEqual(this.getDescription(), otherItem.getDescription()) && Intrinsics.areEqual(this.asset.getCta(), otherItem.asset.getCta()) && Intrinsics.areEqual(this.asset.getCost(), otherItem.asset.getCost());
        int compareResult = 0;
        if (sameHeader && Intrinsics.areEqual(this.asset.getSubtitle(), otherItem.asset.getSubtitle()) && Intrinsics.areEqual(this.asset.getSeeMore(), otherItem.asset.getSeeMore()) && Intrinsics.areEqual(this.asset.getViewType(), otherItem.asset.getViewType()) && Intrinsics.areEqual(this.asset.getThumbnail(), otherItem.asset.getThumbnail()) && (Intrinsics.areEqual(this.asset.getContentId(), otherItem.asset.getContentId()) && this.asset.getTotalDuration() == otherItem.asset.getTotalDuration()) && Intrinsics.areEqual(this.asset.getDisclaimerText(), otherItem.asset.getDisclaimerText())) {

            // Badge lists are compared last, and only after every scalar field has matched.
            if (assetBadgeListsAreSame(this.asset, otherItem.asset)) {
                compareResult = 0;
            } else {
                compareResult = -1;
            }
        } else {
            compareResult = -1;
        }
        return compareResult;
    }

    private boolean assetBadgeListsAreSame(Asset asset, Asset otherAsset) {
        // Two null badge lists count as the same. One null list and one non-null list count as
        // different.
        if(!(asset.getBadgeList() == null || otherAsset.getBadgeList() == null)){
            if (asset.getBadgeList().size() == otherAsset.getBadgeList().size()) { //size how many elements in the array list

                // Badges are compared pairwise by position, so the same badges in a different
                // order make the lists differ. Each pair must match on id, src and type.
                for (int i=0;i<asset.getBadgeList().size();i++) {  //iterate the first asset list to compare items

                    Badge list1Icon = asset.getBadgeList().get(i);
                    Badge list2Icon = otherAsset.getBadgeList().get(i);

                    if (!(list1Icon.getBadgeId() == list2Icon.getBadgeId() &&
                            Intrinsics.areEqual(list1Icon.getSrc(), list2Icon.getSrc()) &&
                            Intrinsics.areEqual(list1Icon.getType(), list2Icon.getType()))) {
                        return false;
                    }
                }
                return true;

            } else {
                return false;
            }
        } else if(otherAsset.getBadgeList() == null && asset.getBadgeList() == null) {
            return true;
        }else
            return false;
    }

}
