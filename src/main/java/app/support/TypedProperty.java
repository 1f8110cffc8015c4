package app.support;

/**
 * A model element with a name, a type source and a vararg flag.
 */
public interface TypedProperty extends ModelElement {
   DeclarationName getName();

   boolean isVararg();

   TypeSource getType();
}
