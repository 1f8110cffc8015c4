/*
 * Shared instance reading the platform's SDK extension version for one fixed extension id.
 */
package app.support;

import android.os.ext.SdkExtensions;

public final class SdkExtensionsHelper {
    public static final SdkExtensionsHelper INSTANCE = new SdkExtensionsHelper();

    public final int getSdkExtensionVersion() {
        return SdkExtensions.getExtensionVersion(1000000);
    }
}
