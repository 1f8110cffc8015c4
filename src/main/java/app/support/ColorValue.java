/*
 * Immutable RGBA color whose toString writes the four components as a JSON-style object.
 */
package app.support;

public final class ColorValue {
    public final int red;
    public final int green;
    public final int blue;
    public final float alpha;

    public ColorValue(int red, int green, int blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    @Override public String toString() {
        // Example: red 255, green 0, blue 0, alpha 0.5 renders as {"Color":{"red":255, "green":0,
        // "blue":0, "alpha":0.5}}, and no component is range-checked.
        return "{\"Color\":{\"red\":" + this.red + ", \"green\":" + this.green + ", \"blue\":" + this.blue + ", " + "\"alpha\":" + this.alpha + "}}";
    }
}
