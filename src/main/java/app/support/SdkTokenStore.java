/*
 * Config store that forwards settings reads, and session ID reads and writes, to the repository
 * that SdkInstanceRegistry returns for the stored context and SDK instance. The repository is
 * looked up anew in every call rather than kept in a field. Each call therefore reaches whichever
 * repository the registry hands out for that pair at that moment.
 */
package app.support;

import android.content.Context;

public final class SdkTokenStore implements ConfigStore {
    public final Context context;
    public final SdkComponents sdkInstance;

    public SdkTokenStore(Context context, SdkComponents sdkComponents) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sdkComponents, "sdkInstance");
        this.context = context;
        this.sdkInstance = sdkComponents;
    }

    @Override
    public final SessionState getSettings() {
        Context context = this.context;
        SdkComponents sdkComponents = this.sdkInstance;
        // These checks repeat the constructor's checks on the captured fields before the registry
        // lookup.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sdkComponents, "sdkInstance");
        SdkInstanceRegistry.instance.getClass();
        return SdkInstanceRegistry.getRepository(context, sdkComponents).getSettings();
    }

    @Override
    public final void setSessionId(String str) {
        // A null token throws before any repository is touched.
        Intrinsics.checkNotNullParameter(str, "token");
        Context context = this.context;
        SdkComponents sdkComponents = this.sdkInstance;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sdkComponents, "sdkInstance");
        SdkInstanceRegistry.instance.getClass();
        SdkInstanceRegistry.getRepository(context, sdkComponents).setSessionId(str);
    }

    @Override
    public final String getSessionId() {
        Context context = this.context;
        SdkComponents sdkComponents = this.sdkInstance;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sdkComponents, "sdkInstance");
        SdkInstanceRegistry.instance.getClass();
        // Returns the current value of the repository's session ID holder.
        return SdkInstanceRegistry.getRepository(context, sdkComponents).getSessionIdHolder().value;
    }
}
