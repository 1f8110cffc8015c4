// Stand-in for the Midtrans payment SDK (not served): base of its SDK builders.
package com.midtrans.sdk.corekit.core;

public abstract class BaseSdkBuilder {
    public String flow;
    public Object sdkFlow;
    public boolean enableLog;

    public abstract Object enableLog(boolean enableLog);
}
