/*
 * SDK builder preset to the "ui" flow with a FragmentViewModelDelegates flow object. enableLog
 * stores the flag and returns this builder for chaining.
 */
package app.support;

import com.midtrans.sdk.corekit.core.BaseSdkBuilder;

public final class MidtransSdkBuilder extends BaseSdkBuilder {
  public MidtransSdkBuilder() {
    this.flow = "ui";
    this.sdkFlow = new FragmentViewModelDelegates();
  }

  @Override
  public final Object enableLog(boolean enableLog) {
    this.enableLog = enableLog;
    return this;
  }
}
