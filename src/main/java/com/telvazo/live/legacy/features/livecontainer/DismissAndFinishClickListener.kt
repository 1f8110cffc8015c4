/*
 * Dismisses the clicked dialog and then finishes the host activity, whichever button index is
 * passed.
 */
package com.telvazo.live.legacy.features.livecontainer

import android.content.DialogInterface

class DismissAndFinishClickListener(private val activity: LiveHostActivity) :
    DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
        activity.finish()
    }
}
