/*
 * Float property interface that adds a primitive float getter and a reset.
 */
package app.support;

public interface FloatValueSource<E> extends Property2<E, Float> {
   float getFloatValue();

   void reset();
}
