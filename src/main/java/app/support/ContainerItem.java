/*
 * Wraps a Container as a list item, taking its view type, type string and id from the container's
 * layout and id. Equality is a deep content comparison done in compareTo: container fields first,
 * then each asset by position, then each asset's badges, so items built from separate but
 * identical data compare equal. hashCode uses the id alone, which equal items always share because
 * compareTo requires matching ids.
 */
package app.support;

import com.telvazo.android.data.models.main.asset.Asset;
import com.telvazo.android.data.models.main.asset.Badge;
import com.telvazo.android.data.models.main.container.Container;

import java.util.List;

public final class ContainerItem implements ListItem {
  
  public final Container container;
  
  public ContainerItem(final Container container) {
    this.container = container;
  }
  
  @Override
  public final int getViewType() {
    
    // The numeric layout doubles as the view type, so containers with the same layout share a view
    // type.
    return this.container.getLayoutInt();
  }
  
  public final String getTitle() {
    return this.container.getTitle();
  }
  
  @Override
  public final String getId() {
    return this.container.getId();
  }
  
  @Override
  public final String getType() {
    
    // The type string is the container's layout name, not its getType() value.
    return this.container.getLayout();
  }
  
  @Override
  public final boolean equals(final Object o) {
    // Any other object falls back to Object's identity equality through super.
    if (o instanceof ContainerItem) {
      return this.compareTo((ListItem) o) == 0;
    }
    
    return super.equals(o);
  }
  
  // Returns 0 when both containers and all their assets and badges match, -1 otherwise
  @Override
  public final int compareTo(final ListItem listItem) {
    Intrinsics.checkNotNullParameter(listItem, "other");
    // The cast throws ClassCastException if the other item is a different ListItem type, so
    // containers must only be compared with containers.
    final ContainerItem otherItem = (ContainerItem) listItem;
    final List<Asset> assetList = otherItem.container.getData().getAssetList();
    // Any differing container-level field ends the comparison early; getMd() and getData() are
    // called on both sides without a null check.
    if ((!Intrinsics.areEqual(this.container.getId(), listItem.getId())) || !Intrinsics.areEqual(this.container.getLayout(), otherItem.container.getLayout()) || this.container.getLayoutInt() != otherItem.container.getLayoutInt() || !Intrinsics.areEqual(this.container.getTitle(), otherItem.container.getTitle()) || !Intrinsics.areEqual(this.container.getType(), otherItem.container.getType()) || !Intrinsics.areEqual(this.container.getMd().getThumbnailTheme(), otherItem.container.getMd().getThumbnailTheme()) || !Intrinsics.areEqual(this.container.getMd().getMetadataTitle(), otherItem.container.getMd().getMetadataTitle()) || !Intrinsics.areEqual(this.container.getMd().getMetadataDescription(), otherItem.container.getMd().getMetadataDescription()) || this.container.getOrder() != otherItem.container.getOrder()) {
      return -1;
    }
    // Asset lists are compared by position, so the same assets in a different order give -1.
    if (this.container.getData().getAssetList().size() != otherItem.container.getData().getAssetList().size()) {
      return -1;
    }
    final int size = this.container.getData().getAssetList().size();
    for (int i = 0; i < size; i++) {
      final Asset asset = this.container.getData().getAssetList().get(i);
      final Asset asset2 = assetList.get(i);
      if (!Intrinsics.areEqual(asset.getContentId(), asset2.getContentId()) || asset.getTotalDuration() != asset2.getTotalDuration() || !Intrinsics.areEqual(asset.getThumbnail(), asset2.getThumbnail()) || !Intrinsics.areEqual(asset.getViewType(), asset2.getViewType()) || !Intrinsics.areEqual(asset.getSeeMore(), asset2.getSeeMore()) || !Intrinsics.areEqual(asset.getSubtitle(), asset2.getSubtitle()) || !Intrinsics.areEqual(asset.getCost(), asset2.getCost()) || !Intrinsics.areEqual(asset.getTitle(), asset2.getTitle()) || asset.getOrder() != asset2.getOrder() || !Intrinsics.areEqual(asset.getContentId(), asset2.getContentId()) || !Intrinsics.areEqual(asset.getDisclaimerText(), asset2.getDisclaimerText())) {
        return -1;
      }
      // b2 records whether the badge lists match: both null, or both non-null with equal size and
      // every index equal on id, source and type.
      boolean b2 = false;
      final List<Badge> badgeList0 = asset.getBadgeList();
      if (badgeList0 != null && asset2.getBadgeList() != null) {
        final List<Badge> badgeList = asset.getBadgeList();
        Intrinsics.checkNotNull(badgeList);
        final int size2 = badgeList.size();
        final List<Badge> badgeList2 = asset2.getBadgeList();
        Intrinsics.checkNotNull(badgeList2);
        if (size2 == badgeList2.size()) {
          b2 = true;
          final List<Badge> badgeList3 = asset.getBadgeList();
          Intrinsics.checkNotNull(badgeList3);
          final int i2 = badgeList3.size();
          for (int i3 = 0; i3 < i2; i3++) {
            final List<Badge> ownBadges = asset.getBadgeList();
            Intrinsics.checkNotNull(ownBadges);
            final Badge badge = ownBadges.get(i3);
            final List<Badge> otherBadges = asset2.getBadgeList();
            Intrinsics.checkNotNull(otherBadges);
            final Badge badge2 = otherBadges.get(i3);
            if (badge.getBadgeId() != badge2.getBadgeId() || !Intrinsics.areEqual(badge.getSrc(), badge2.getSrc()) || !Intrinsics.areEqual(badge.getType(), badge2.getType())) {
              b2 = false;
              break;
            }
          }
        }
      }
      else if (asset.getBadgeList() == null && asset2.getBadgeList() == null) {
        b2 = true;
      }
      if (!b2) {
        return -1;
      }
    }
    
    // Only 0 or -1 is ever returned, so this acts as an equality test rather than an ordering.
    return 0;
  }
  
  @Override
  public final int hashCode() {
  
    return this.getId().hashCode();
  }
}
