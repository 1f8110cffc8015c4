/*
 * A selectable tag whose display text is its name; the id and name are fixed, while the selection
 * flag can change.
 */
package app.support;

public final class TagLabel implements TextSource {
    public final int tagId;
    public final String tagName;
    public boolean selected;

    public TagLabel(int tagId, String tagName, boolean selected) {
        Intrinsics.checkNotNullParameter(tagName, "tagName");
        this.tagId = tagId;
        this.tagName = tagName;
        this.selected = selected;
    }

    @Override
    public final String getText() {
        return this.tagName;
    }
}
