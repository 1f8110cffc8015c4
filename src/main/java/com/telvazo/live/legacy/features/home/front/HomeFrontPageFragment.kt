/*
 * Shows a periodically refreshed list of stream schedules above a fixed set of ticket partner
 * buttons that open external pages. onViewCreated sets up spacing, the buttons and the schedule
 * observer, then shows the loading animation before starting polling, so the first list that
 * arrives hides it. Tapping a row runs openEventDetails, which records and tracks the choice and
 * navigates with details from the signed-in profile. Polling stops in onDestroyView.
 */
package com.telvazo.live.legacy.features.home.front

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.support.AnalyticsEvent9
import app.support.AuthSession
import app.support.LogHub
import app.support.MoEngageHelper
import app.support.IconTarget
import app.support.ScheduleListAdapter
import app.support.SpacingItemDecoration
import app.support.StreamEventDispatcher
import app.support.dpToPx
import app.support.IsoDateFormats.rfc3339DateFormat
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.databinding.FragmentHomeFrontPageBinding
import com.telvazo.live.legacy.databinding.TicketPartnerButtonBinding
import java.util.Date

class HomeFrontPageFragment : Fragment() {
    val binding by lazy {
        FragmentHomeFrontPageBinding.inflate(layoutInflater)
    }

    private val navController by lazy {
        findNavController()
    }

    /**
     * Rows pass their schedule to openEventDetails when tapped.
     */
    val listAdapter = ScheduleListAdapter(::openEventDetails)

    private lateinit var viewModel: HomeFrontPageViewModel
    lateinit var loadingAnimView: LottieAnimationView
    private lateinit var marginItemDecoration: SpacingItemDecoration

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Converts 6dp to pixels, e.g. 12px at a density of 2; toInt below drops any fraction.
        val margin = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            6F,
            resources.displayMetrics
        )
        marginItemDecoration = SpacingItemDecoration(margin.toInt())

        loadingAnimView = view.findViewById(R.id.progress_continue)

        // The icon field holds a drawable resource id as a string, which is turned back into an
        // Int for Glide below.
        val partnerButtonData = arrayOf(
            EventPartner(
                "Loket",
                R.drawable.ic_loket_button.toString(),
                "https://www.loket.com/"),
            EventPartner(
                "GoTix",
                R.drawable.ic_gotix_button.toString(),
                "https://go-tix.id/")
        )

        // Clears earlier buttons so a recreated view does not show each partner twice.
        binding.homeFrontPageEmptyCarouselLayout.toggleLayout.removeAllViews()
        // Each button is attached to the container on inflation, which is why its layoutParams can
        // be cast to LinearLayout.LayoutParams below.
        partnerButtonData.forEachIndexed { index, partner ->
            val eventPartnerBinding = TicketPartnerButtonBinding.inflate(
                layoutInflater,
                binding.homeFrontPageEmptyCarouselLayout.toggleLayout,
                true)

            eventPartnerBinding.root.setOnClickListener { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(partner.eventPageUrl))) }

            Glide.with(binding.homeFrontPageEmptyCarouselLayout.toggleLayout)
                .asDrawable()
                .load(partner.iconUrl.toInt())
                .into(IconTarget(eventPartnerBinding))

            // Only later buttons get a 16dp top margin, so the first sits flush with the container
            // top.
            if (index == 0) {
                val layoutParams = eventPartnerBinding.root.layoutParams as LinearLayout.LayoutParams
                layoutParams.topMargin = 0
            } else {
                val layoutParams = eventPartnerBinding.root.layoutParams as LinearLayout.LayoutParams
                layoutParams.topMargin = dpToPx(16).toInt()
            }
        }

        // Scoped to this fragment, so the view model survives view recreation but not the
        // fragment.
        viewModel = ViewModelProvider(this).get(HomeFrontPageViewModel::class.java)

        // Each refresh replaces the whole list.
        viewModel.schedules.observe(viewLifecycleOwner) { schedules ->
            loadingAnimView.visibility = View.GONE
            listAdapter.submitList(schedules)
        }

        // load errors are not shown on this screen
        viewModel.errorMessage.observe(viewLifecycleOwner) { }

        loadingAnimView.visibility = View.VISIBLE

        viewModel.getCarouselSchedulesPeriodic()

        binding.frontPageCloseBtn.setOnClickListener {
            navController.navigateUp()
        }

        binding.homeFrontPageLiveList.apply {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(requireContext())
            for (i in 0 until itemDecorationCount) {
                removeItemDecorationAt(i)
            }
            addItemDecoration(marginItemDecoration)
        }
    }

    /**
     * Voucher and barcode stay null when the profile is missing or has no entry with this event
     * id; the first match wins if there are several.
     */
    private fun openEventDetails(schedule: FrontPageScheduleEntity) {
        StreamEventDispatcher.instance.recordEventSelected(schedule.id)

        // Schedule time is in seconds and is scaled to milliseconds for Date; nothing is tracked
        // while sharedState is null.
        MoEngageHelper.sharedState?.track(
            AnalyticsEvent9(
                schedule.id,
                schedule.title,
                rfc3339DateFormat.format(Date(schedule.time * 1000))
            ))

        /**
         * look up the details of this event stored in the user's profile
         */
        val event = AuthSession.profile.value?.eventDetails?.filter {
            it.eventId == schedule.eventId
        }?.getOrNull(0)

        LogHub.debug("stored event details ${AuthSession.profile.value}")

        val args = Bundle()
        args.putString("KEY_EVENT_ID", schedule.eventId)
        args.putString("KEY_VOUCHER_CODE", event?.voucherId)
        args.putString("KEY_BARCODE_ID", event?.barcodeId)
        args.putString("DEEP_LINK", null)
        navController.navigate(R.id.navigate_to_eventDetailsAndWaitingRoomFragment, args)
    }

    /**
     * Ends the polling started in onViewCreated so no requests run while the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.stopUpdatingCarouselSchedules()
    }

    companion object {
        const val initialPosition = 0
    }
}
