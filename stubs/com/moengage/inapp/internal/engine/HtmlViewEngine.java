// Stand-in for MoEngage inapp (not served): a no-op that records nothing.
package com.moengage.inapp.internal.engine;

import android.view.ViewGroup;

public final class HtmlViewEngine {
    public static void g(HtmlViewEngine engine, String html, ViewGroup container) {
    }
}
