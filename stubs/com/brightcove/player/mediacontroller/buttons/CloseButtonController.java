// Stand-in for the Brightcove player SDK (not served).
package com.brightcove.player.mediacontroller.buttons;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

/** Its button closes the activity that shows the player. */
public class CloseButtonController {
    public static void a(CloseButtonController controller, View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
