/*
 * Process-wide holder whose getSdkInstance creates a CoreInstance lazily, once, from the first
 * caller's context, and then returns that same instance to every caller. Callers after the first
 * get the existing instance, whatever context they pass.
 */
package app.support;

import android.content.Context;

import com.moengage.core.internal.utils.CoreUtils;

import java.util.LinkedHashMap;

public final class SdkInstanceHolder {

    public static final SdkInstanceHolder INSTANCE;

    public static final LinkedHashMap cache;

    public static JavascriptConfig helper;

    public static CoreInstance sdkInstance;

    static {

        INSTANCE = new SdkInstanceHolder();

        LinkedHashMap linkedHashMap = new LinkedHashMap();

        cache = linkedHashMap;

        SdkInstanceHolder.helper = new JavascriptConfig();

    }

    public static final CoreInstance getSdkInstance(Context context) {

        RuntimeChecks.checkNotNullParameter(context, "context");

        CoreInstance sdkInstance = SdkInstanceHolder.sdkInstance;

        if (sdkInstance == null) {

            synchronized (SdkInstanceHolder.class) {

                // Read again under the lock, so a thread that waited while another created the
                // instance returns that one instead of building a second.
                sdkInstance = SdkInstanceHolder.sdkInstance;

                if (sdkInstance == null) {

                    sdkInstance = SdkInstanceHolder.sdkInstance = CoreUtils.f(context);

                }

            }

        }

        return sdkInstance;

    }

}
