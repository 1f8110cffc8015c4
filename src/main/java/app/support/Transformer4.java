/*
 * Content model that maps one ShapeData to another.
 */
package app.support;

public interface Transformer4 extends ContentModel {
    ShapeData transform(ShapeData shape);
}
