/*
 * Style value that adds a text color to BaseStyle, built with an empty base string; toString
 * prints textColor and the base's own text inside ChronometerStyle(...).
 */
package app.support;

public final class ChronometerStyle extends BaseStyle {
    public final String textColor;
    public ChronometerStyle(String textColor) {
        super("");
        this.textColor = textColor;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ChronometerStyle(textColor=");
        sb.append((Object) this.textColor);
        sb.append(", style=");
        return RequiredParams.appendAndBuild(sb, super.toString(), ')');
    }
}
