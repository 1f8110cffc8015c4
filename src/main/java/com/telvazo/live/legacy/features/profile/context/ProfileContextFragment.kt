/*
 * Shows a dialog card that lists block, unblock or report actions for a streamer profile passed in
 * the arguments, and hands the chosen action to actionListener. onCreate reads the profile.
 * onCreateView inflates an EpoxyRecyclerView and wraps it in the card, with this fragment as the
 * card's event listener. onViewCreated shows the card, fills the list from the profile's state,
 * and wires up back press and item clicks. Picking an item and the card's dismiss callback each
 * remove the fragment from its parent manager.
 */
package com.telvazo.live.legacy.features.profile.context

import androidx.core.content.ContextCompat
import app.support.RecyclerViewBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import com.airbnb.epoxy.EpoxyRecyclerView
import com.obvaria.asphalt.aloha.assets.icon.Icon
import com.obvaria.asphalt.aloha.card.AlohaCard
import com.obvaria.asphalt.aloha.card.AlohaCardFactory
import com.obvaria.asphalt.aloha.card.CardEventListener
import com.telvazo.android.data.models.streamerprofile.StreamerProfileDetails
import com.telvazo.live.legacy.R
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine

@Instrumented
class ProfileContextFragment : Fragment(), CardEventListener, TraceFieldInterface {

    /**
     * Set in onCreateView and then read with !!, so it must not be used before the view exists.
     */
    private var binding: RecyclerViewBinding? = null
    private val controller = ContextController()
    private var card: AlohaCard? = null
    private lateinit var profile: StreamerProfileDetails

    /**
     * Receives the profile and the chosen action after the removal is committed. If it is null, a
     * click only closes the sheet.
     */
    var actionListener: ((StreamerProfileDetails, ContextAction) -> Unit)? = null

    override fun _nr_setTrace(trace: Trace?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("ProfileContextFragment")
        // A NoSuchFieldError from tracing is swallowed so that creation still goes ahead.
        try {
            TraceMachine.enterMethod(null, "ProfileContextFragment#onCreate", null)
        } catch (e: NoSuchFieldError) {
        }
        super.onCreate(savedInstanceState)
        // Needs a "ProfileKey" argument that holds a StreamerProfileDetails. If it is missing or
        // of another type, requireArguments or the cast throws.
        profile = requireArguments().getSerializable("ProfileKey") as StreamerProfileDetails
        TraceMachine.exitMethod()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        try {
            TraceMachine.enterMethod(null, "ProfileContextFragment#onCreateView", null)
        } catch (e: NoSuchFieldError) {
        }
        val rootView = inflater.inflate(R.layout.fragment_profile_context, null, false)
            ?: throw NullPointerException("rootView")
        // The layout's root must be an EpoxyRecyclerView, or this cast throws ClassCastException.
        val recyclerView = rootView as EpoxyRecyclerView
        // The same view serves as both the root and secondaryRecyclerView.
        binding = RecyclerViewBinding(recyclerView, recyclerView)
        card = AlohaCardFactory.getDialogCard(
            requireActivity(),
            binding!!.root
        ).apply { cardEventListener = this@ProfileContextFragment }
        val root = binding!!.root
        TraceMachine.exitMethod()
        return root
    }

    override fun onDestroyView() {
        card?.apply {
            // The listener is cleared first, so the dismiss below cannot call onCardDismiss and
            // start a remove transaction while the view is being torn down.
            cardEventListener = null
            dismiss()
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        card?.show()
        // The value 1 is DividerItemDecoration.VERTICAL, which matches the vertical layout manager
        // below.
        val decoration = DividerItemDecoration(requireContext(), 1).apply {
            // If the drawable cannot be resolved, the default divider is kept.
            ContextCompat.getDrawable(requireContext(), R.drawable.context_list_separator)?.let {
                setDrawable(it)
            }
        }
        with(binding!!.secondaryRecyclerView) {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            addItemDecoration(decoration)
            setController(controller)
            // Your own profile gets only Report. A blocked profile gets Unblock and Report, and
            // any other profile gets Block and Report. Example: self=true with blocked=true still
            // gives only Report, because self is checked first.
            controller.setData(
                if (profile.self) {
                    listOf(
                        ContextItem(
                            ContextAction.Report,
                            Icon.COMMUNICATION_24_REPORTED_POST.drawableResId,
                            getString(R.string.performer_profile_intent_report),
                            ContextItem.Intent.Default
                        )
                    )
                } else if (profile.blocked) {
                    listOf(
                        ContextItem(
                            ContextAction.Unblock,
                            Icon.SOCIAL_24_BLOCK.drawableResId,
                            getString(R.string.performer_profile_intent_unblock),
                            ContextItem.Intent.Default
                        ),
                        ContextItem(
                            ContextAction.Report,
                            Icon.COMMUNICATION_24_REPORTED_POST.drawableResId,
                            getString(R.string.performer_profile_intent_report),
                            ContextItem.Intent.Default
                        )
                    )
                } else {
                    listOf(
                        ContextItem(
                            ContextAction.Block,
                            Icon.SOCIAL_24_BLOCK.drawableResId,
                            getString(R.string.performer_profile_intent_block),
                            ContextItem.Intent.Default
                        ),
                        ContextItem(
                            ContextAction.Report,
                            Icon.COMMUNICATION_24_REPORTED_POST.drawableResId,
                            getString(R.string.performer_profile_intent_report),
                            ContextItem.Intent.Default
                        )
                    )
                }
            )
        }
        // Bound to the view lifecycle, so it stops applying after onDestroyView. It only dismisses
        // the card and leaves removal to the card's dismiss callback.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            card?.dismiss()
        }
        // Assigned after setData, which works because ContextController looks up this field on
        // every click. commit() is asynchronous, so actionListener runs while the fragment is
        // still attached.
        controller.contextItemClickListener = { context ->
            val transaction = parentFragmentManager.beginTransaction()
            transaction.remove(this)
            transaction.commit()
            actionListener?.invoke(profile, context.context)
        }
    }

    /**
     * Every dismissal, whether or not the user caused it, removes the fragment. isUserAction is
     * only passed on to super.
     */
    override fun onCardDismiss(isUserAction: Boolean) {
        super.onCardDismiss(isUserAction)
        val transaction = parentFragmentManager.beginTransaction()
        transaction.remove(this)
        transaction.commit()
    }
}
