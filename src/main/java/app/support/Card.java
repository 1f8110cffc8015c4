/*
 * Holds one card's id, widget list, type string and typed actions in final fields, and prints them
 * all in toString.
 */
package app.support;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Card {
    public final int cardId;
    public final List<Widget> widgets;
    public final String type;
    public final TypedAction[] actions;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Card(");
        sb.append("id=").append(cardId);
        sb.append(", widgets=").append(widgets);
        sb.append(", type='").append(type).append('\'');
        // Arrays.toString prints the elements instead of the array identity, and prints null when
        // actions is null.
        sb.append(", actions=").append(Arrays.toString((Object[]) actions));
        sb.append(')');
        return sb.toString();
    }
public Card(int id, ArrayList<Widget> widgets, String type, TypedAction[] actions) {
  this.cardId = id;
  this.widgets = widgets;
  this.type = type;
  this.actions = actions;
}
}
