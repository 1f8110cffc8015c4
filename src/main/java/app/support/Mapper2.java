/*
 * Single-method interface that turns a TypeReference into a ClassInfo.
 */
package app.support;

public interface Mapper2 {
    ClassInfo transform(TypeReference typeReference);
}
