/*
 * Single-method callback that is handed a result of generic type O.
 */
package app.support;

import android.annotation.SuppressLint;

public interface ActivityResultListener<O> {
   void onActivityResult(@SuppressLint({"UnknownNullness"}) O result);
}
