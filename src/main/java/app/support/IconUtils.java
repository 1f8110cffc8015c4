/*
 * Returns the package of a resource-based Icon; other icon kinds make getResPackage throw.
 */
package app.support;

import android.graphics.drawable.Icon;

public final class IconUtils
{
    public static String resPackageOf(Icon icon)
    {
        return icon.getResPackage();
    }

}
