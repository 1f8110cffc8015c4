package app.support;

/**
 * A model element with a name, a type source and a nullable flag.
 */
public interface TypedProperty extends ModelElement {
   DeclarationName getName();

   boolean isNullable();

   TypeSource getType();
}
