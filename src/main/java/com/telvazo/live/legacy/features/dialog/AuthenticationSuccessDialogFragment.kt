/*
 * Shows a sign-in success message inside a dialog card and removes itself once the card is
 * dismissed. onCreate reads the "AUTH.AUTH_TYPE" argument to choose LIVE or GENERAL content.
 * onCreateView inflates and binds the layout, then wraps the root in the card and registers this
 * fragment for card events. onViewCreated fills in the text and illustration for the chosen type,
 * adds padding for the system bars and shows the card. onDestroyView tears the card down and tells
 * the host activity that the dialog closed, so type and alohaCard must already be set by the
 * earlier callbacks.
 */
package com.telvazo.live.legacy.features.dialog

import app.support.AuthSession
import app.support.FragmentAuthenticationSuccessDialogBinding
import app.support.AuthSuccessDialogListener
import app.support.ViewFinder2
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.obvaria.asphalt.aloha.button.AlohaButton
import com.obvaria.asphalt.aloha.card.AlohaCard
import com.obvaria.asphalt.aloha.card.AlohaCardFactory
import com.obvaria.asphalt.aloha.card.CardEventListener
import com.obvaria.asphalt.aloha.illustration.AlohaIllustrationView
import com.telvazo.android.data.models.auth.ui.AuthDialogType
import com.telvazo.common.ext.addWindowInsetsListener
import com.telvazo.live.legacy.R
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine

@Instrumented
class AuthenticationSuccessDialogFragment : Fragment(), CardEventListener, TraceFieldInterface {

    companion object {
        const val NO_VALUE = 0
    }

    /**
     * Created in onCreateView; reading it earlier throws, so onViewCreated and onDestroyView
     * depend on onCreateView having run.
     */
    internal lateinit var alohaCard: AlohaCard
    private var listener: AuthSuccessDialogListener? = null
    /**
     * Set in onCreate and read in onViewCreated, which always runs later in the lifecycle.
     */
    private lateinit var type: AuthDialogType

    /**
     * Non-null only from onCreateView until onDestroyView; the !! uses in onViewCreated rely on
     * that window.
     */
    private var binding: FragmentAuthenticationSuccessDialogBinding? = null

    // Methods are traced without a parent trace, so the trace handed in is not kept
    override fun _nr_setTrace(trace: Trace?) {
    }

    /**
     * Removes the fragment from its parent manager, which leads to onDestroyView and the close
     * notification there.
     */
    override fun onCardDismiss(isUserAction: Boolean) {
        super.onCardDismiss(isUserAction)
        parentFragmentManager.beginTransaction().remove(this).commit()
    }

    public override fun onCreate(arg0: Bundle?) {
        TraceMachine.startTracing("AuthenticationSuccessDialogFragment")
        try {
            TraceMachine.enterMethod(null, "AuthenticationSuccessDialogFragment#onCreate", null)
        } catch (e: NoSuchFieldError) {
            TraceMachine.enterMethod(null, "AuthenticationSuccessDialogFragment#onCreate", null)
        }
        super.onCreate(arg0)
        // Missing arguments or a missing key give an empty string, so only an exact match with
        // LIVE's value selects LIVE and everything else falls back to GENERAL.
        val typeValue = arguments?.getString("AUTH.AUTH_TYPE") ?: ""
        val dialogType = if (typeValue == AuthDialogType.LIVE.value) AuthDialogType.LIVE else AuthDialogType.GENERAL
        type = dialogType
        TraceMachine.exitMethod()
    }


    public override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        try {
            TraceMachine.enterMethod(null, "AuthenticationSuccessDialogFragment#onCreateView", null)
        } catch (e: NoSuchFieldError) {
            TraceMachine.enterMethod(null, "AuthenticationSuccessDialogFragment#onCreateView", null)
        }
        // Inflate the layout with the app theme
        val theme = ContextThemeWrapper(requireContext(), R.style.AppTheme)
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val _inflate = LayoutInflater.from(theme)
            .inflate(R.layout.fragment_authentication_success_dialog, container, false)
        val binding = _inflate.let {
            // Each required child is looked up by ID; a missing one throws NullPointerException
            // naming the resource, and the root must be a RelativeLayout.
            val btnPositive = ViewFinder2.findChildViewById(R.id.btn_positive, it) as AlohaButton?
                ?: throw NullPointerException("Missing required view with ID: ${_inflate.resources.getResourceName(R.id.btn_positive)}")
            val ivIllustration = ViewFinder2.findChildViewById(R.id.iv_illustration, it) as AlohaIllustrationView?
                ?: throw NullPointerException("Missing required view with ID: ${_inflate.resources.getResourceName(R.id.iv_illustration)}")
            val tvDescription = ViewFinder2.findChildViewById(R.id.tv_description, it) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${_inflate.resources.getResourceName(R.id.tv_description)}")
            val tvTitle = ViewFinder2.findChildViewById(R.id.tv_title, it) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${_inflate.resources.getResourceName(R.id.tv_title)}")

            FragmentAuthenticationSuccessDialogBinding(
                it as RelativeLayout, btnPositive, ivIllustration, tvDescription, tvTitle
            )
        }
        this.binding = binding

        // Initialize AlohaCard dialog and set the event listener
        alohaCard = AlohaCardFactory.getDialogCard( requireActivity(),binding.root)
        // Routes card events such as dismissal to onCardDismiss.
        alohaCard.cardEventListener = this
        val viewToReturn = binding.root
        TraceMachine.exitMethod()
        return viewToReturn
    }

    public override fun onDestroyView() {
        // The listener is detached first so the fragment stops receiving card events while the
        // card is dismissed here.
        alohaCard.cardEventListener = null
        alohaCard.dismiss()

        // The activity is notified every time the view is destroyed, whether the card's button or
        // something else ended it.
        listener?.onAuthSuccessDialogClosed()

        super.onDestroyView()

        listener = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = requireActivity()
        // Null when the activity does not implement AuthSuccessDialogListener; then the call is
        // skipped in onDestroyView.
        listener = activity as? AuthSuccessDialogListener


        when (type) {
            AuthDialogType.GENERAL -> {
                binding!!.apply {
                    tvTitle.text = getString(R.string.authui_success_sign_in_title_general)
                    tvDescription.text = getString(R.string.authui_success_sign_in_body_general)
                    btnPositive.text = getString(R.string.authui_success_sign_in_general)
                    ivIllustration.setImageResource(R.drawable.play_spot_mini_hand_gesture)
                    // The button only dismisses the card; the fragment is removed in onCardDismiss
                    // when the card reports the dismissal.
                    btnPositive.setOnClickListener { alohaCard.dismiss() }
                }
            }
            AuthDialogType.LIVE -> {
                binding!!.apply {
                    tvTitle.text = getString(
                        R.string.authui_success_sign_in_title_interactive,
                        AuthSession.profile.value?.name ?: ""
                    )
                    tvDescription.text = getString(R.string.authui_success_sign_in_body_interactive)
                    btnPositive.text = getString(R.string.authui_success_sign_in_cta)
                    ivIllustration.setImageResource(R.drawable.play_spot_mini_standing_ovation)
                    btnPositive.setOnClickListener { alohaCard.dismiss() }
                }
            }
            else -> {}
        }

        binding!!.root.apply {
            // Bottom padding is rebuilt from the initial padding on each inset change, so it never
            // accumulates, e.g. an initial 16 px plus a 48 px bar gives 64 px.
            addWindowInsetsListener { v, insets, initialPadding ->
                val bottomInset = WindowInsetsCompat.toWindowInsetsCompat(insets, null)
                    .getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, initialPadding.bottom + bottomInset)
            }
        }
        // Show the AlohaCard dialog
        alohaCard.show()
    }
}
