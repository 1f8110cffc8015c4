/*
 * A final NavController subclass that only hands its Context to the superclass constructor.
 */
package app.support;

import android.content.Context;

import androidx.navigation.NavController;

public final class AppNavController extends NavController {

  public AppNavController(Context context) {
        super(context);
    }
}
