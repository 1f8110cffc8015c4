/*
 * Wraps one SdkComponents reference, fixed at construction, for passing around.
 */
package app.support;

public final class SdkHolder{
    public final SdkComponents sdkInstance;

    public  SdkHolder(SdkComponents sdkInstance){
        this.sdkInstance = sdkInstance;
    }
}
