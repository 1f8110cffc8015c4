/*
 * Resources subclass whose protected constructor passes null as the asset manager.
 */
package app.support;

import android.content.res.Resources;

public class CustomResources extends Resources {
    protected CustomResources() {
        super(null);
    }
}
