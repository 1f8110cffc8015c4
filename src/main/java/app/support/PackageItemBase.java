package app.support;

/** A Play package row of the purchase list (SkuPackageItem); id is the row's key. */
public abstract class PackageItemBase extends SelectableItemModel {
    public final long id;

    public PackageItemBase(long id, String name, String detail, boolean selected) {
        super(id, name, detail, selected);
        this.id = id;
    }
}
