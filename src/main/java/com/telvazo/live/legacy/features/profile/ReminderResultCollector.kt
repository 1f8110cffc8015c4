/*
 * Handles each reminder-request result for one list row. Data updates the item's reminder flag,
 * refreshes that adapter position and shows a toast when the reminder is on. An error shows a red
 * toast at the bottom. Data and error are checked separately, so a result that carries both does
 * both.
 */
package com.telvazo.live.legacy.features.profile

import android.widget.Toast
import app.support.Resource
import app.support.ToastHelper
import androidx.fragment.app.FragmentActivity
import com.telvazo.android.data.models.remindme.EventReminderResponse
import com.telvazo.common.views.ToastBackgroundColor
import com.telvazo.common.views.ToastDuration
import com.telvazo.common.views.ToastLocation
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.item.PortraitItem
import kotlinx.coroutines.flow.FlowCollector

class ReminderResultCollector<T>(
    private val fragment: StreamerProfileFragment,
    private val position: Int,
    private val item: PortraitItem
) : FlowCollector<Resource<EventReminderResponse>> {
    override suspend fun emit(value: Resource<EventReminderResponse>) {
        val data = value.data
        if (data != null) {
            val groupAdapter = fragment.groupAdapter
            // The flag is set before notifyItemChanged, so the rebind, which receives the item as
            // payload, sees the new state.
            item.remindMeEnabled = data.isReminded
            groupAdapter.notifyItemChanged(position, item)
            val reminded: Boolean = data.isReminded
            // Turning a reminder off refreshes the row but shows no toast.
            if (reminded) {
                Toast.makeText(
                    fragment.context,
                    R.string.reminder_added,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        if (value.error != null) {
            // requireActivity throws if the fragment is no longer attached when an error arrives.
            val requireActivity: FragmentActivity = fragment.requireActivity()
            val shortDuration = ToastDuration.SHORT
            val string: String = fragment
                .resources
                .getString(R.string.remindme_fail_remind)

            ToastHelper.showToast(
                requireActivity,
                shortDuration,
                string,
                null,
                ToastLocation.BOTTOM,
                ToastBackgroundColor.RED,
                null
            )
        }
    }
}
