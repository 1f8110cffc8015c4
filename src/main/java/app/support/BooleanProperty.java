/*
 * Property of a host object that can also be read and written as a primitive boolean.
 */
package app.support;

public interface BooleanProperty<E> extends Property2<E, Boolean> {

    boolean getBoolean(E host);

    void setBoolean(E host, boolean b);
}
