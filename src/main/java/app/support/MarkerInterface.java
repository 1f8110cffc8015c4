/*
 * An interface that declares no members of its own beyond MarkerBase.
 */
package app.support;

public interface MarkerInterface extends MarkerBase {

}
