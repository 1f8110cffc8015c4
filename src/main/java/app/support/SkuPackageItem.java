/*
 * Describes one purchasable package offered for selection, with value equality over id, name,
 * detail and the selected flag. The attached ProductDetails is mutable and left out of equality,
 * hashing and toString.
 */
package app.support;

public final class SkuPackageItem extends PackageItemBase {
    public static final int FLAGS = 0;

    public final long internalId;
    public final String name;
    public final String detail;
    public final boolean selected;

    public com.android.billingclient.api.ProductDetails billingResult;

    public SkuPackageItem(String name, String detail, long internalId, boolean selected) {
        // The values are passed to the superclass and also kept in this class's own fields.
        super(internalId, name, detail, selected);
        this.internalId = internalId;
        this.name = name;
        this.detail = detail;
        this.selected = selected;
    }

    @Override
    public String toString() {
        return "SkuPackageItem(internalId=" + this.internalId + ", name=" + this.name + ", detail=" + this.detail + ", selected=" + this.selected + ')';
    }

    @Override
    public int hashCode() {
        // Mixes the four equality fields with multiplier 31. A null detail counts as 0, matching
        // the null-tolerant comparison in equals.
        return 31 * (31 * ((Long.valueOf(this.internalId).hashCode()) * 31 + this.name.hashCode()) + (this.detail == null ? 0 : this.detail.hashCode())) + (selected ? 1 : 0);
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SkuPackageItem)) {
            return false;
        }
        final SkuPackageItem skuPackageItem = (SkuPackageItem) other;
        // Items that differ only in billingResult compare equal.
        return this.internalId == skuPackageItem.internalId && Intrinsics.areEqual(this.name, skuPackageItem.name) && Intrinsics.areEqual(this.detail, skuPackageItem.detail) && this.selected == skuPackageItem.selected;
    }
}
