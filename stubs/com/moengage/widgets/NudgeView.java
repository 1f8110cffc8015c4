// Stand-in for MoEngage widgets (not served): a no-op that records nothing.
package com.moengage.widgets;

public final class NudgeView {
    public static void a(Object sdkInstance, NudgeView view, Object fieldSetter) {
    }
}
