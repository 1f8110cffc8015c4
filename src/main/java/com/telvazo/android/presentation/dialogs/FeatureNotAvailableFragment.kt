/*
 * Shows a "feature not available" message in a dialog card built around this fragment's layout,
 * and removes the fragment once the card is dismissed. onCreateView inflates and checks the layout
 * and builds the card. onViewCreated shows it and sends the button and back press to
 * card.dismiss(). The card's dismiss callback commits the fragment's removal, after which
 * onDestroyView releases the card and binding.
 */
package com.telvazo.android.presentation.dialogs

import app.support.FragmentFeatureNotAvailableBinding
import app.support.ViewFinder2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.obvaria.asphalt.aloha.button.AlohaButton
import com.obvaria.asphalt.aloha.card.AlohaCard
import com.obvaria.asphalt.aloha.card.AlohaCardFactory
import com.obvaria.asphalt.aloha.card.CardEventListener
import com.obvaria.asphalt.aloha.illustration.AlohaIllustrationView
import com.obvaria.asphalt.aloha.text.AlohaTextView
import com.telvazo.android.R
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine

@Instrumented
class FeatureNotAvailableFragment : Fragment(), CardEventListener, TraceFieldInterface {

    private var _card: AlohaCard? = null
    /**
     * Throws if read before onCreateView assigns _card or after onDestroyView clears it, so it is
     * only valid while the view exists.
     */
    private val card get() = _card ?: throw IllegalStateException()

    private var _binding: FragmentFeatureNotAvailableBinding? = null
    private val binding get() = _binding ?: throw IllegalStateException()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        TraceMachine.enterMethod(null, "FeatureNotAvailableFragment#onCreateView", null )
        // Must run before the card is created, because the card is built around binding.root.
        _binding = inflateBinding(inflater)

        _card = AlohaCardFactory.getDialogCard(requireActivity(), binding.root).apply {
            setCardEventListener(this@FeatureNotAvailableFragment)
        }
        val viewBinding1 = binding.root
        TraceMachine.exitMethod()
        return viewBinding1
    }

    override fun onDestroyView() {
        // The listener is cleared before dismissing so that this teardown dismiss does not reach
        // onCardDismiss and commit a second removal.
        card.setCardEventListener(null)
        card.dismiss()
        _card = null
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        card.show()

        binding.button.setOnClickListener {
            card.dismiss()
        }

        // The callback is tied to viewLifecycleOwner, so it is dropped along with the view. Until
        // then, back press closes the card instead of reaching the activity's default handling.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            card.dismiss()
        }

    }

    override fun onCardDismiss(animated: Boolean) {
        super.onCardDismiss(animated)
        // Removing the fragment ends its view, so onDestroyView follows and releases the card and
        // binding.
        parentFragmentManager.commit {
            remove(this@FeatureNotAvailableFragment)
        }
    }

    private fun inflateBinding(inflater: LayoutInflater): FragmentFeatureNotAvailableBinding {
        val view = inflater.inflate(R.layout.fragment_feature_not_available, null, false)
        // missingId always holds the ID being checked, so the exception names the first required
        // view that is absent. For example, if body exists but body_illustration does not, the
        // message gives body_illustration's resource name.
        var missingId = R.id.body
        if (ViewFinder2.findChildViewById<AlohaTextView>(R.id.body, view) != null) {
            missingId = R.id.body_illustration
            if (ViewFinder2.findChildViewById<Barrier>(R.id.body_illustration, view) != null) {
                missingId = R.id.button
                val button = ViewFinder2.findChildViewById<AlohaButton>(R.id.button, view)
                if (button != null) {
                    missingId = R.id.illustration
                    if (ViewFinder2.findChildViewById<AlohaIllustrationView>(R.id.illustration, view) != null) {
                        missingId = R.id.title
                        if (ViewFinder2.findChildViewById<AlohaTextView>(R.id.title, view) != null) {
                            // Only the root and button are kept; the other lookups only confirm
                            // that the layout contains those views.
                            return FragmentFeatureNotAvailableBinding(view as ConstraintLayout, button)
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun _nr_setTrace(trace: Trace?) {
    }
}
