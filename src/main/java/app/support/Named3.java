/*
 * Getter and setter for a single String name.
 */
package app.support;

public interface Named3 {
   String getName();

   void setName(String name);
}
