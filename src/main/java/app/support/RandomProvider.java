/*
 * Chooses a Random source by platform API level, which is read once through a lazily initialized
 * holder class.
 */
package app.support;

import kotlin.random.Random;

public class RandomProvider extends BaseRandomProvider {
    @Override
    public final Random newRandom() {
        // Unknown versions count as modern: SDK 33 picks the legacy source, while 34 or a null
        // version picks the thread-local one.
        boolean legacySdk = SdkVersionHolder.SDK_VERSION != null && SdkVersionHolder.SDK_VERSION < 34;
        if (legacySdk) {
            return new LegacyRandomSource();
        }
        return new ThreadLocalRandomSource();
    }

    /**
     * Its static initializer runs on first access to SDK_VERSION, so the lookup happens once per
     * class loader.
     */
    public static final class SdkVersionHolder {
        public static final Integer SDK_VERSION;

        static {
            // SDK_INT is read reflectively; it stays null off Android or when not positive
            Integer version;
            try {
                Object object = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                if (object instanceof Integer) {
                    version = (Integer)object;
                } else {
                    version = null;
                }
            }
            catch (Throwable throwable) {
                version = null;
            }
            SDK_VERSION = version != null && version > 0 ? version : null;
        }
    }

}
