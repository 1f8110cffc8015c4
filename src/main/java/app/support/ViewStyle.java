/*
 * Immutable set of display flags plus links to a parent, a fallback and an overlay style, built
 * through a constructor whose int mask swaps chosen arguments for defaults. DEFAULT has every flag
 * off except selected, and its parent, fallback and overlay all point to a base style. That base
 * style has showIcon, showLabel and selected on and no links.
 */
package app.support;

public final class ViewStyle {
    public static final ViewStyle DEFAULT;
    public final boolean showIcon;
    public final boolean showLabel;
    public final boolean compact;
    public final boolean enabled;
    public final boolean hidden;
    public final ViewStyle parent;
    public final boolean selected;
    public final ViewStyle fallback;
    public final ViewStyle overlay;
    public final boolean visible;

    static {
        ViewStyle viewStyle = new ViewStyle(false, false, false, false, false, null, false, null, null, false, 1023);
        // 988 is 4+8+16+64+128+256+512: bits 1, 2 and 32 are clear, so showIcon and showLabel stay
        // false as passed and parent stays viewStyle, which bits 128 and 256 copy into fallback
        // and overlay.
        DEFAULT = new ViewStyle(false, false, false, false, false, viewStyle, false, null, null, false, 988);
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public ViewStyle(boolean showIcon, boolean showLabel, boolean compact, boolean enabled, boolean hidden, ViewStyle parent, boolean selected, ViewStyle fallback, ViewStyle overlay, boolean visible, int mask) {
        // Defaults: bits 1, 2 and 64 give true; bits 4, 8, 16 and 512 give false; bit 32 gives a
        // null parent.
        boolean resolvedShowIcon;
        boolean resolvedShowLabel;
        boolean resolvedCompact;
        boolean resolvedEnabled;
        boolean resolvedHidden;
        ViewStyle resolvedParent;
        ViewStyle resolvedFallback;
        ViewStyle resolvedOverlay;
        boolean resolvedSelected;
        if ((mask & 1) != 0) {
            resolvedShowIcon = true;
        } else {
            resolvedShowIcon = showIcon;
        }
        if ((mask & 2) != 0) {
            resolvedShowLabel = true;
        } else {
            resolvedShowLabel = showLabel;
        }
        if ((mask & 4) != 0) {
            resolvedCompact = false;
        } else {
            resolvedCompact = compact;
        }
        if ((mask & 8) != 0) {
            resolvedEnabled = false;
        } else {
            resolvedEnabled = enabled;
        }
        if ((mask & 16) != 0) {
            resolvedHidden = false;
        } else {
            resolvedHidden = hidden;
        }
        if ((mask & 32) != 0) {
            resolvedParent = null;
        } else {
            resolvedParent = parent;
        }
        if ((mask & 64) != 0) {
            resolvedSelected = true;
        } else {
            resolvedSelected = selected;
        }
        // Parent is resolved first, so bits 128 and 256 copy the resolved parent, which is null
        // when bit 32 is also set.
        if ((mask & 128) != 0) {
            resolvedFallback = resolvedParent;
        } else {
            resolvedFallback = fallback;
        }
        if ((mask & 256) != 0) {
            resolvedOverlay = resolvedParent;
        } else {
            resolvedOverlay = overlay;
        }
        if ((mask & 512) != 0) {
            visible = false;
        }
        this.showIcon = resolvedShowIcon;
        this.showLabel = resolvedShowLabel;
        this.compact = resolvedCompact;
        this.enabled = resolvedEnabled;
        this.hidden = resolvedHidden;
        this.parent = resolvedParent;
        this.selected = resolvedSelected;
        this.fallback = resolvedFallback;
        this.overlay = resolvedOverlay;
        this.visible = visible;
    }

}
