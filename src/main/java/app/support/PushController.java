/*
 * Holds the SDK components and a fixed tag string for a push controller. Its initialized flag
 * starts out false.
 */
package app.support;

public final class PushController {
  public boolean initialized;

  public final String tag = "PushAmp_" + ("4.2.0") + "_PushAmpController";

  public final SdkComponents sdkInstance;

  public PushController(SdkComponents sdkInstance2) {
    Intrinsics.checkParameter(sdkInstance2, "sdkInstance");
    this.sdkInstance = sdkInstance2;
  }
}
