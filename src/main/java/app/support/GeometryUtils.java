/*
 * Holds static helpers for clamping, integer floor modulo, point addition and extending key-path
 * matches.
 */
package app.support;

import android.graphics.PointF;

import java.util.ArrayList;

public final class GeometryUtils {
    public static final PointF tempPoint = new PointF();

    /**
     * If min exceeds max, min wins: clamp(5, 10, 0) returns 10.
     */
    public static float clamp(float num, float min, float max) {
        return Math.max(min, Math.min(max, num));
    }

    /**
     * Truncates both inputs to int, then rounds the quotient toward negative infinity: (-7, 3)
     * gives quotient -3 and result 2; a divisor that truncates to 0 throws ArithmeticException.
     */
    public static int floorMod(float f, float f2) {
        int i = (int) f;
        int i2 = (int) f2;
        int i3 = i / i2;
        if (((i >= 0) ^ (i2 >= 0)) && i % i2 != 0) {
            i3--;
        }
        return i - (i2 * i3);
    }

    public static void addMatchingPath(KeyPathNode lastNode, int startIndex, ArrayList newPaths, KeyPathNode currentNode, KeyPathElement resolvedElement) {
        String matchingName;

        // On a match, a node built from currentNode gains the name as a key, and a further node
        // built from that one carries resolvedElement into newPaths.
        if (lastNode.matches(startIndex, resolvedElement.getName())) {
            matchingName = resolvedElement.getName();
            currentNode.getClass();
            KeyPathNode keyPathNode = new KeyPathNode(currentNode);
            keyPathNode.keys.add(matchingName);
            KeyPathNode keyPathNode2 = new KeyPathNode(keyPathNode);
            keyPathNode2.element = resolvedElement;
            newPaths.add(keyPathNode2);
        }
    }

    public static PointF addPoints(PointF p1, PointF p2) {
        return new PointF(p1.x + p2.x, p1.y + p2.y);
    }
}
