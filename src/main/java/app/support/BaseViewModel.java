/*
 * Abstract base that combines ViewModelCore behavior with the Cleanable contract and adds no
 * members.
 */
package app.support;

public abstract class BaseViewModel extends ViewModelCore implements Cleanable {
}
