/*
 * Shows an error screen built from a layout that is inflated under a fixed dark theme, and binds
 * its required child views into an ErrorDetailBinding. Once the view exists, it watches the
 * activity-scoped SwipeupViewModel's eventCount and shows the swipe group only when that count is
 * above one. It also hides the empty state's primary button and attaches a click handler to the
 * back-to-home text. The binding is assigned in onCreateView, so onViewCreated and the observer
 * depend on that call having run first.
 */
package com.telvazo.live.legacy.features.errordetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.obvaria.asphalt.aloha.icon.AlohaIconView
import com.obvaria.asphalt.aloha.text.AlohaTextView
import com.telvazo.common.views.AlohaBasedEmptyStateWithButton
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.features.swipe.SwipeupViewModel
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import app.support.ClickHandler2
import app.support.ErrorDetailBinding
import app.support.ViewFinder2

@Instrumented
class ErrorDetailFragment : Fragment(), TraceFieldInterface {
    /**
     * Scoped to the host activity, so this fragment reads the same eventCount as any other
     * fragment of that activity.
     */
    val viewModel: SwipeupViewModel by activityViewModels()
    lateinit var binding: ErrorDetailBinding

    override fun _nr_setTrace(trace: Trace?) {
        // onCreateView starts its trace without a parent, so the trace is not kept
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must be balanced by the exitMethod call before the return.
        TraceMachine.enterMethod(null, "ErrorDetailFragment#onCreateView", null)
        val view =
            inflater.cloneInContext(ContextThemeWrapper(requireContext(), R.style.AsphaltAloha_PinkThemeDark))
                .inflate(R.layout.fragment_error_detail, container, false)

        // Returning Nothing lets each lookup below end in an elvis call, so a missing view fails
        // at once with its resource name.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val groupSwipeLayout =
            ViewFinder2.findChildViewById(R.id.group_swipe_layout, view) as Group?
                ?: missingView(R.id.group_swipe_layout)
        // The icon is only required to be present in the layout
        if (ViewFinder2.findChildViewById(R.id.ic_swipe_up, view) as AlohaIconView? == null) {
            missingView(R.id.ic_swipe_up)
        }
        val stateViewEmpty =
            ViewFinder2.findChildViewById(R.id.state_view_empty, view) as AlohaBasedEmptyStateWithButton?
                ?: missingView(R.id.state_view_empty)
        val tvBackToHome =
            ViewFinder2.findChildViewById(R.id.tv_back_to_home, view) as AlohaTextView?
                ?: missingView(R.id.tv_back_to_home)
        val tvSwipeUp =
            ViewFinder2.findChildViewById(R.id.tv_swipe_up, view) as AlohaTextView?
                ?: missingView(R.id.tv_swipe_up)
        binding =
            ErrorDetailBinding(
                view as ConstraintLayout,
                groupSwipeLayout,
                stateViewEmpty,
                tvBackToHome,
                tvSwipeUp
            )
        val root: View = binding.root
        TraceMachine.exitMethod()
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Forwards insets to the view's default handling instead of consuming them here.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets -> ViewCompat.onApplyWindowInsets(v, insets) }

        viewModel.eventCount
            .observe(
                viewLifecycleOwner,
                Observer { eventCount ->
                    if (eventCount <= 1) {
                        binding.groupSwipeLayout.visibility = View.GONE
                    } else {
                        binding.groupSwipeLayout.visibility = View.VISIBLE
                    }
                }
            )

        binding.stateViewEmpty.setPrimaryButtonVisible(false)
        binding.tvBackToHome.setOnClickListener(ClickHandler2(this, 9))
    }

    companion object {
        /**
         * Resolves to "ErrorDetailFragment".
         */
        val TAG = ErrorDetailFragment::class.java.simpleName
    }
}
