/*
 * Value object for one co-host control: an action id, a default and an active name resource and
 * icon, a text style, an active flag, a last-item flag and a click callback. equals, hashCode and
 * toString cover all nine fields in declaration order. copy rebuilds an item from the same values.
 * The second constructor takes some fields from defaults chosen by bits of a mask.
 */
package app.support;

import kotlin.jvm.functions.Function1;
import com.obvaria.asphalt.aloha.assets.icon.Icon;
import com.obvaria.asphalt.aloha.text.TypographyStyle;

public final class CoHostControllerItem {
    public final String actionId;
    public final int nameDefaultRes;
    public final Icon iconDefault;
    public final int nameActiveRes;
    public final Icon iconActive;
    public final TypographyStyle textTypographyStyle;
    /**
     * The only mutable field, and it takes part in equals and hashCode, so changing it on an item
     * held in a hashed collection changes that item's hash.
     */
    public boolean isActive;
    /**
     * The mask constructor always sets this to false.
     */
    public final boolean isLastItem;
    public final Function1<CoHostActionItem, UnitValue> onItemClicked;

    public CoHostControllerItem(String actionId, int nameDefaultRes, Icon iconDefault, int nameActiveRes, Icon iconActive, TypographyStyle textTypographyStyle, boolean isActive, boolean isLastItem, Function1<? super CoHostActionItem, UnitValue> onItemClicked) {
        Intrinsics.checkNotNullParameter(iconDefault, "iconDefault");
        Intrinsics.checkNotNullParameter(iconActive, "iconActive");
        Intrinsics.checkNotNullParameter(textTypographyStyle, "textTypographyStyle");
        this.actionId = actionId;
        this.nameDefaultRes = nameDefaultRes;
        this.iconDefault = iconDefault;
        this.nameActiveRes = nameActiveRes;
        this.iconActive = iconActive;
        this.textTypographyStyle = textTypographyStyle;
        this.isActive = isActive;
        this.isLastItem = isLastItem;
        // The cast only narrows the wildcard type, and the same function object is stored.
        this.onItemClicked = (Function1<CoHostActionItem, UnitValue>) onItemClicked;
    }

    @Override
    public final String toString() {
        // Prints every field as name=value in declaration order, inside CoHostControllerItem(...).
        StringBuilder startStringBuilder = AppUtils2.startStringBuilder("CoHostControllerItem(actionId=");
        startStringBuilder.append(this.actionId);
        startStringBuilder.append(", nameDefaultRes=");
        startStringBuilder.append(this.nameDefaultRes);
        startStringBuilder.append(", iconDefault=");
        startStringBuilder.append(this.iconDefault);
        startStringBuilder.append(", nameActiveRes=");
        startStringBuilder.append(this.nameActiveRes);
        startStringBuilder.append(", iconActive=");
        startStringBuilder.append(this.iconActive);
        startStringBuilder.append(", textTypographyStyle=");
        startStringBuilder.append(this.textTypographyStyle);
        startStringBuilder.append(", isActive=");
        startStringBuilder.append(this.isActive);
        startStringBuilder.append(", isLastItem=");
        startStringBuilder.append(this.isLastItem);
        startStringBuilder.append(", onItemClicked=");
        startStringBuilder.append(this.onItemClicked);
        startStringBuilder.append(')');
        return startStringBuilder.toString();
    }

    // Bits in defaultsMask select the default for nameActiveRes (8), iconActive (16), textTypographyStyle (32) and isActive (64).
    public CoHostControllerItem(String actionId, int nameDefaultRes, Icon iconDefault, int nameActiveRes, Icon iconActive, TypographyStyle textTypographyStyle, boolean isActive, Function1 onItemClicked, int defaultsMask) {
        // Example: defaultsMask 24 (8 + 16) reuses nameDefaultRes and iconDefault for the active
        // state and keeps the given style and isActive, while mask 64 forces isActive to true;
        // isLastItem is always false here.
        this(actionId, nameDefaultRes, iconDefault, (defaultsMask & 8) != 0 ? nameDefaultRes : nameActiveRes, (defaultsMask & 16) != 0 ? iconDefault : iconActive, (defaultsMask & 32) != 0 ? TypographyStyle.BODY_SMALL_DEFAULT : textTypographyStyle, (defaultsMask & 64) != 0 ? true : isActive, false, onItemClicked);
    }

    /**
     * Builds a new item with the same field values, sharing the icons, style and callback
     * references instead of duplicating them; unlike the primary constructor it also checks
     * actionId and onItemClicked.
     */
    public static CoHostControllerItem copy(CoHostControllerItem item) {
        String actionId = item.actionId;
        int nameDefaultRes = item.nameDefaultRes;
        Icon iconDefault = item.iconDefault;
        int nameActiveRes = item.nameActiveRes;
        Icon iconActive = item.iconActive;
        TypographyStyle textTypographyStyle = item.textTypographyStyle;
        boolean isActive = item.isActive;
        boolean isLastItem = item.isLastItem;
        Function1<CoHostActionItem, UnitValue> onItemClicked = item.onItemClicked;
        Intrinsics.checkNotNullParameter(actionId, "actionId");
        Intrinsics.checkNotNullParameter(iconDefault, "iconDefault");
        Intrinsics.checkNotNullParameter(iconActive, "iconActive");
        Intrinsics.checkNotNullParameter(textTypographyStyle, "textTypographyStyle");
        Intrinsics.checkNotNullParameter(onItemClicked, "onItemClicked");
        return new CoHostControllerItem(actionId, nameDefaultRes, iconDefault, nameActiveRes, iconActive, textTypographyStyle, isActive, isLastItem, onItemClicked);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CoHostControllerItem)) {
            return false;
        }
        CoHostControllerItem coHostControllerItem = (CoHostControllerItem) obj;
        if (!Intrinsics.areEqual(this.actionId, coHostControllerItem.actionId)) {
            return false;
        }
        if (this.nameDefaultRes != coHostControllerItem.nameDefaultRes) {
            return false;
        }
        // Icons and the typography style are compared by identity, not with equals.
        if (this.iconDefault != coHostControllerItem.iconDefault) {
            return false;
        }
        if (this.nameActiveRes != coHostControllerItem.nameActiveRes) {
            return false;
        }
        if (this.iconActive != coHostControllerItem.iconActive) {
            return false;
        }
        if (this.textTypographyStyle != coHostControllerItem.textTypographyStyle) {
            return false;
        }
        if (this.isActive != coHostControllerItem.isActive) {
            return false;
        }
        if (this.isLastItem != coHostControllerItem.isLastItem) {
            return false;
        }
        if (!Intrinsics.areEqual(this.onItemClicked, coHostControllerItem.onItemClicked)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the same fields as equals, in the same order, multiplying by 31 at each step, with
        // booleans counted as 1 or 0 and the callback's own hashCode added last.
        int result = (this.actionId.hashCode() * 31 + this.nameDefaultRes) * 31;
        result = ((this.iconDefault.hashCode() + result) * 31 + this.nameActiveRes) * 31;
        result = (this.iconActive.hashCode() + result) * 31;
        result = (this.textTypographyStyle.hashCode() + result) * 31;
        result = (result + (this.isActive ? 1 : 0)) * 31;
        result = (result + (this.isLastItem ? 1 : 0)) * 31;
        return this.onItemClicked.hashCode() + result;
    }
}
