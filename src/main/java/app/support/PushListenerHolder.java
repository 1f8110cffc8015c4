/*
 * Holds one mutable push message listener reference and has no behavior.
 */
package app.support;

import com.moengage.pushbase.push.PushMessageListener;

public final class PushListenerHolder {
    public PushMessageListener pushListener;
}
