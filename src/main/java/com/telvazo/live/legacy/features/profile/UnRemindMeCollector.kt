/*
 * Applies each reminder result to one list row. On data it copies the reminder flag into the item,
 * redraws that row and confirms a removal with a short toast. On error it shows a red failure
 * toast. The two checks are separate, so one emission can do both.
 */
package com.telvazo.live.legacy.features.profile

import android.widget.Toast
import app.support.Resource
import app.support.ToastHelper
import com.telvazo.android.data.models.remindme.EventReminderResponse
import com.telvazo.common.views.ToastBackgroundColor
import com.telvazo.common.views.ToastDuration
import com.telvazo.common.views.ToastLocation
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.item.PortraitItem
import kotlinx.coroutines.flow.FlowCollector

class UnRemindMeCollector(
    private val fragment: StreamerProfileFragment,
    private val position: Int,
    private val item: PortraitItem
) : FlowCollector<Resource<EventReminderResponse?>> {
    override suspend fun emit(value: Resource<EventReminderResponse?>) {
        val data = value.data
        data?.let {
            val adapter = fragment.groupAdapter
            // The row takes the reminder state reported by the reply and is redrawn whenever
            // data arrives. The toast only confirms an actual removal.
            item.remindMeEnabled = it.isReminded
            // The item goes along as the change payload; position must still match the item's
            // place in the adapter, or a different row is redrawn.
            adapter.notifyItemChanged(position, item)
            if (!it.isReminded) {
                Toast.makeText(fragment.context, R.string.reminder_removed, Toast.LENGTH_SHORT)
                    .show()
            }
        }
        value.error?.let {
            ToastHelper.showToast(
                fragment.requireActivity(),
                ToastDuration.SHORT,
                fragment.resources.getString(R.string.remindme_fail_unremind),
                toastLocation = ToastLocation.BOTTOM,
                background = ToastBackgroundColor.RED
            )
        }
    }
}
