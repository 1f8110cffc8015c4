/*
 * Works out a device id once, in the constructor. The order of preference is an id saved in
 * private preferences, then a UUID derived from ANDROID_ID, then a random UUID. Whichever is newly
 * made is saved, so later runs read it back.
 */
package app.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public final class DeviceIdProvider {

    public String deviceId;

    public DeviceIdProvider(Context context) {
        deviceId = resolveDeviceId(context);
    }

    public final String resolveDeviceId(Context context) {
        synchronized (DeviceIdProvider.class) {
            // During construction the field is still null, so this branch always runs from the
            // constructor.
            if (this.deviceId == null) {
                SharedPreferences sharedPreferences = context.getSharedPreferences("device_id.xml", Context.MODE_PRIVATE);
                String storedId = sharedPreferences.getString("device_id", null);
                if (storedId != null) {
                    // Reads the saved id through UUID.fromString. A malformed saved string throws
                    // IllegalArgumentException instead of being replaced.
                    return UUID.fromString(storedId).toString();
                }
                String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
                try {
                    // this value is shared by many devices, so a random id is used instead
                    if (androidId != null && !"9774d56d682e549c".equals(androidId)) {
                        // nameUUIDFromBytes is deterministic, so the same ANDROID_ID always maps
                        // to the same UUID.
                        storedId = UUID.nameUUIDFromBytes(androidId.getBytes("utf8")).toString();
                    } else {
                        storedId = UUID.randomUUID().toString();
                    }
                    // commit writes synchronously before the id is returned, so the value is
                    // already saved when the constructor finishes.
                    sharedPreferences.edit().putString("device_id", storedId.toString()).commit();
                    return storedId;
                } catch (UnsupportedEncodingException e) {
                    throw new RuntimeException(e);
                }
            } else {
                return this.deviceId;
            }
        }
    }
}
