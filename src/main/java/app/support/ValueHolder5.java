/*
 * Holder interface that can be reset and reports its size, value class and value.
 */
package app.support;

public interface ValueHolder5<Z> {
  void reset();
  
  int getSize();
  
  Class<Z> getValueClass();
  
  Z get();
}
