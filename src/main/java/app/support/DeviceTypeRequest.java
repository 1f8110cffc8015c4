/*
 * Builds on a base request and adds a device type plus a fixed SDK version string.
 */
package app.support;

import com.moengage.core.internal.model.DeviceType;

public final class DeviceTypeRequest extends Request2 {
    public final DeviceType deviceType;
    public final String sdkVersion;

    public DeviceTypeRequest(Request2 baseRequest, DeviceType deviceType) {
        super(baseRequest);
        this.deviceType = deviceType;
        this.sdkVersion = "6.3.3";
    }
}
