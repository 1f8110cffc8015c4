/*
 * Holds a template's type, optional layout style and card list, with a readable toString.
 */
package app.support;

import java.util.List;

public class CollapsedTemplate {
    public final List<Card> cards;
    public final LayoutStyle layoutStyle;
    public final String type;

    public CollapsedTemplate(String type, LayoutStyle layoutStyle, List<Card> cards) {
        // type and cards must be non-null; layoutStyle may be null and then prints as "null".
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(cards, "cards");
        this.type = type;
        this.layoutStyle = layoutStyle;
        this.cards = cards;
    }

    @Override
    public String toString() {
        StringBuilder builder = StringHelpers.startStringBuilder("CollapsedTemplate(type='").append(type).append("', layoutStyle=");
        builder.append(layoutStyle);
        builder.append(", cards=");
        // Cards print through List.toString, for example "cards=[a, b])".
        return LandscapeImageMapper.appendList(builder, cards, ')');
    }
}
