/*
 * Holds mutable transform settings and moves a two-float point in place by them; callers set the
 * six fields first, since transformPoint reads them on every call.
 */
package app.support;

public final class MatrixTransform {
    public float rotation;
    public float scale;
    public float scaleX;
    public float scaleY;
    public float translateX;
    public float translateY;

    // Maps a normalized (0..1) position into the point array, applying translation, scale and rotation.
    public final void transformPoint(float x, float y, int width, int height, float[] point) {
        float pointX = point[0];
        float pointY = point[1];
        // Recentres the input from 0..1 to -1..1: x = 0.75 gives dx = 0.5, and x = 0 gives dx =
        // -1.
        float dx = (x - 0.5f) * 2.0f;
        float dy = (y - 0.5f) * 2.0f;
        float translatedX = pointX + this.translateX;
        float translatedY = pointY + this.translateY;
        float scaledX = (this.scaleX * dx) + translatedX;
        float scaledY = (this.scaleY * dy) + translatedY;
        float rotationRadians = (float) Math.toRadians((double) this.rotation);
        // Both angles go through toRadians, and the converted scale multiplies the rotated width
        // and height terms below.
        float scaleRadians = (float) Math.toRadians((double) this.scale);
        double d = (double) rotationRadians;
        double widthTerm = Math.sin(d) * (-width * dx);
        double heightTerm = height * dy;
        float offsetX = ((float) (widthTerm - Math.cos(d) * heightTerm)) * scaleRadians;
        float offsetY = scaleRadians * ((float) (Math.cos(d) * (width * dx) - Math.sin(d) * heightTerm));
        // The caller's array is overwritten, so its old values are lost after this call.
        point[0] = offsetX + scaledX;
        point[1] = offsetY + scaledY;
    }
}
