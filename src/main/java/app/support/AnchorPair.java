/*
 * Abstract pair of start and end page sources, plus a height and width.
 */
package app.support;

public abstract class AnchorPair {
    public int height;
    public int width;

    public abstract PageSource getEnd();

    public abstract PageSource getStart();
}
