/*
 * Declares one method that takes no arguments and returns nothing, for implementers to supply.
 */
package app.support;

public interface ck1 {

  void e();
}
