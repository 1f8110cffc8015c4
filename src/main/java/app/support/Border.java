/*
 * Immutable value holding a border's color, corner radius and width, with field-by-field equality
 * and a readable string form.
 */
package app.support;

public final class Border {
    public final ColorValue color;
    public final double radius;
    public final double width;

    public Border(ColorValue color, double radius, double width) {
        this.color = color;
        this.radius = radius;
        this.width = width;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || Border.class != obj.getClass()) {
            return false;
        }
        Border border = (Border) obj;
        // Double.compare is used instead of == so that NaN equals NaN and 0.0 differs from -0.0.
        if (Double.compare(border.radius, this.radius) != 0 || Double.compare(border.width, this.width) != 0) {
            return false;
        }
        ColorValue colorValue = this.color;
        ColorValue otherColor = border.color;
        // A null color matches only another null color. A non-null color decides equality through
        // its own equals.
        if (colorValue != null) {
            return colorValue.equals(otherColor);
        }
        if (otherColor != null) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        // Output looks like Border{color='<color>', radius=2.0, width=1.0}, where color prints
        // through its toString or as null.
        StringBuilder builder = AppUtils2.startStringBuilder("Border{color='");
        builder.append(this.color);
        builder.append('\'');
        builder.append(", radius=");
        builder.append(this.radius);
        builder.append(", width=");
        builder.append(this.width);
        builder.append('}');
        return builder.toString();
    }
}
