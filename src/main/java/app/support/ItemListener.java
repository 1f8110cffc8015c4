/*
 * Extends BaseListener and adds no methods of its own.
 */
package app.support;

public interface ItemListener extends BaseListener{

}
