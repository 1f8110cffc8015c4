/*
 * Presents a confirmation dialog card for leaving profile editing, and removes itself from its
 * parent fragment manager however the card is dismissed. onCreateView inflates and checks the
 * layout and wraps its root in the card. onViewCreated shows the card, stretches and wires both
 * buttons, hooks the back press and hides the soft keyboard. Only the positive button calls
 * onConfirm, after dismissing the card and dropping the back callback; the negative button and
 * back press just dismiss. Every dismissal reaches onCardDismiss, which commits the removal.
 */
package com.telvazo.android.presentation.editprofile

import app.support.FragmentCloseConfirmationEditProfileBinding
import app.support.ViewFinder2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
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

/**
 * Dialog card asking to confirm closing the profile editor; [onConfirm] runs on the positive button.
 */
@Instrumented
class CloseConfirmationEditProfileFragment : Fragment(), CardEventListener, TraceFieldInterface {

    private var card: AlohaCard? = null

    private var binding: FragmentCloseConfirmationEditProfileBinding? = null
    /**
     * Kept so that the positive button can unregister it early; otherwise it is removed only when
     * the view lifecycle ends.
     */
    private var backCallback: OnBackPressedCallback? = null

    /**
     * Set by the host before the user confirms; if it is left null, confirming only closes the
     * card.
     */
    var onConfirm: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        TraceMachine.enterMethod(null, "CloseConfirmationEditProfileFragment#onCreateView", null )
        val bnd = inflateBinding(inflater)
        binding = bnd

        card = AlohaCardFactory.getDialogCard(requireActivity(), bnd.root).apply {
            setCardEventListener(this@CloseConfirmationEditProfileFragment)
        }

        val viewBinding1 = bnd.root
        TraceMachine.exitMethod()
        return viewBinding1
    }

    override fun onDestroyView() {
        // Clearing the listener first means this teardown dismiss does not call onCardDismiss and
        // commit another removal.
        card?.setCardEventListener(null)
        card?.dismiss()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        card?.show()

        backCallback = requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            card?.dismiss()
        }

        // binding is assigned in onCreateView, which runs before onViewCreated, so the non-null
        // assertions hold here.
        binding!!.positiveButton.matchButtonWidth()
        binding!!.negativeButton.matchButtonWidth()

        binding!!.negativeButton.setOnClickListener {
            card?.dismiss()
        }

        binding!!.positiveButton.setOnClickListener {
            card?.dismiss()
            // Removed before onConfirm runs, so a later back press is no longer consumed by this
            // fragment's dismiss handler.
            backCallback?.remove()
            onConfirm?.invoke()
        }

        // Asks that the soft keyboard be hidden for the window of the activity's currently focused
        // view; if nothing has focus, the token passed is null.
        ContextCompat.getSystemService(requireContext(), InputMethodManager::class.java)?.hideSoftInputFromWindow(
            requireActivity().currentFocus?.windowToken, 0
        )
    }

    override fun onCardDismiss(animated: Boolean) {
        super.onCardDismiss(animated)
        parentFragmentManager.commit { remove(this@CloseConfirmationEditProfileFragment) }
    }

    /**
     * Reaches into the button's own view tree for ll_button_container and sets its width to
     * MATCH_PARENT; if the button has no such child, nothing changes. The layoutParams are
     * reassigned, not just mutated, so that the view requests a new layout.
     */
    private fun AlohaButton.matchButtonWidth() {
        findViewById<LinearLayout>(R.id.ll_button_container)?.apply {
            layoutParams = layoutParams.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
    }

    private fun inflateBinding(inflater: LayoutInflater): FragmentCloseConfirmationEditProfileBinding {
        val view = inflater.inflate(R.layout.fragment_close_confirmation_edit_profile, null, false)
        // missingId tracks the lookup in progress, so a missing view aborts with its resource
        // name. For example, with illustration and negative_button present but positive_button
        // absent, the message names positive_button.
        var missingId = R.id.illustration
        if (ViewFinder2.findChildViewById<AlohaIllustrationView>(R.id.illustration, view) != null) {
            missingId = R.id.negative_button
            val negativeButton = ViewFinder2.findChildViewById<AlohaButton>(R.id.negative_button, view)
            if (negativeButton != null) {
                missingId = R.id.positive_button
                val positiveButton = ViewFinder2.findChildViewById<AlohaButton>(R.id.positive_button, view)
                if (positiveButton != null) {
                    missingId = R.id.subtitle
                    if (ViewFinder2.findChildViewById<AlohaTextView>(R.id.subtitle, view) != null) {
                        missingId = R.id.title
                        if (ViewFinder2.findChildViewById<AlohaTextView>(R.id.title, view) != null) {
                            // Of the five views checked, only the two buttons are kept in the
                            // binding alongside the root.
                            return FragmentCloseConfirmationEditProfileBinding(
                                view as ConstraintLayout,
                                negativeButton,
                                positiveButton
                            )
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
