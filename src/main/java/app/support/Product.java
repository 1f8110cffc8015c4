/*
 * Immutable holder of a product type, built through its Builder, which requires that the type be
 * set.
 */
package app.support;

public final class Product {
    public final String productType;

    public static final class Builder {
        public String productType;

        public final Product build() {
            // A missing type fails here with IllegalArgumentException, so build never returns a
            // Product with a null type.
            if (this.productType == null) {
                throw new IllegalArgumentException("Product type must be set");
            }

            return new Product(this);
        }
    }

    public Product(Builder builder) {
        this.productType = builder.productType;
    }
}
