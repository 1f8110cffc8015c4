/*
 * Binder interface type that extends IInterface without adding any methods of its own.
 */
package app.support;

import android.os.IInterface;

public interface RemoteServiceInterface extends IInterface {
}
