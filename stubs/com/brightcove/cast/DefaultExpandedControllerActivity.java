// Stand-in for the Brightcove cast plugin (not served).
package com.brightcove.cast;

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

/** The full-screen cast controls. */
public class DefaultExpandedControllerActivity extends ExpandedControllerActivity {
}
