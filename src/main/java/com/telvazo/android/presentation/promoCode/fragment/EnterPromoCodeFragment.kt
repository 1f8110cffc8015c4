/*
 * Drives a promo code entry screen inside the hosting activity. The code is prefilled from the
 * launching intent's data query or its "promo_code" extra. The text watcher keeps the submit
 * button's enabled state and tint in step with whether the field is empty, and any edit clears a
 * shown error. Submitting puts the button into a loading state and hands the click to
 * ClickDispatcher7, while showError and resetSubmitButton turn a result back into UI. Back, from
 * the system or the toolbar arrow, ends the activity with RESULT_CANCELED and a Failure result,
 * and a deep link opened without a stored access token first sends the user to authentication in a
 * fresh task.
 */
package com.telvazo.android.presentation.promoCode.fragment

import app.support.BaseFragment
import app.support.ClickDispatcher7
import app.support.LogHub
import app.support.MenuConfig
import app.support.SharedPrefsUtils
import app.support.ViewModelFactory2
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import com.telvazo.android.GoPlay
import com.telvazo.android.R
import com.telvazo.android.auth.ui.AuthenticationActivity
import com.telvazo.android.presentation.promoCode.activity.PromoCodeActivity
import com.telvazo.android.presentation.promoCode.viewModel.PromoCodeViewModel
import java.lang.ref.WeakReference
import javax.inject.Inject

class EnterPromoCodeFragment : BaseFragment() {

    @Inject
    lateinit var provider: ViewModelFactory2<PromoCodeViewModel>
    lateinit var viewModel: PromoCodeViewModel

    private lateinit var backButton: ImageView
    /**
     * showError in the companion object writes to these views and reads errorTextColor, so they
     * must be bound in onViewCreated before it is called.
     */
    lateinit var promoCodeEntry: EditText
    private lateinit var promoCodeEntryError: View
    lateinit var promoCodeErrorField: TextView
    lateinit var loadingAnimationView: LottieAnimationView
    lateinit var submitButton: Button

    /**
     * Both colors are resolved in onViewCreated, and resetErrorState detects an error by comparing
     * the field's current color with errorTextColor, so it relies on them being set first.
     */
    private var defaultTextColor: Int = -1
    private var errorTextColor: Int = -1

    private val textWatcher = PromoCodeTextWatcher()

    private inner class PromoCodeTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        // The enabled state follows emptiness on every change: typing "A" enables the button, and
        // deleting back to "" disables it and turns it gray.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            setSubmitEnabled(!s.isNullOrEmpty())
        }

        // Any edit hides the error message and underline, so an old error never stays beside
        // changed text.
        override fun afterTextChanged(s: Editable?) {
            resetErrorState()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_enter_promo_code, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only a launch that carries intent data is checked for login. With a null or blank stored
        // token the user is sent to authentication, and the new-task and clear-task flags together
        // with finishAffinity drop the current activity stack.
        val data = getActivity()?.getIntent()?.data
        if (data != null) {
            GoPlay.instance
            val token = SharedPrefsUtils(requireContext()).getString("accessToken")
            LogHub.verbose("accessToke isNull or blank: ${token.isNullOrBlank()}")
            if (token.isNullOrBlank()) {
                LogHub.verbose("No user login, redirect for login with relaunch intent")
                val intent = Intent(getActivity(), AuthenticationActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
                LogHub.verbose("starting authentication activity")
                getActivity()?.finishAffinity()
            }
        }

        backButton = requireActivity().findViewById(R.id.toolbar_back)
        promoCodeEntry = view.findViewById(R.id.promo_code_input)
        promoCodeEntryError = view.findViewById(R.id.promo_code_input_error_underline)
        promoCodeErrorField = view.findViewById(R.id.promo_code_input_error)
        loadingAnimationView = view.findViewById(R.id.progress_continue)
        submitButton = view.findViewById(R.id.button_continue)

        // A query such as "code=SAVE10" yields "SAVE10", the piece between the first "=" and any
        // second one, and a query with no "=" yields "". Without a query, the "promo_code" extra
        // is used, or "" if that is missing too.
        val query = getActivity()?.intent?.data?.query
        val promoCode =
            if (query != null) {
                LogHub.verbose("query segments : ${query.split("=").getOrNull(1) ?: ""}")
                query.split("=").getOrNull(1) ?: ""
            } else {
                LogHub.verbose("fragment args: ${getActivity()?.intent?.extras?.getString("promo_code") ?: ""}")
                getActivity()?.intent?.extras?.getString("promo_code") ?: ""
            }
        // The text is set before the watcher is attached, so the watcher does not fire here, and
        // the button state is applied explicitly further down.
        promoCodeEntry.setText(promoCode)
        defaultTextColor = ContextCompat.getColor(requireContext(), R.color.white)
        errorTextColor = ContextCompat.getColor(requireContext(), R.color.promo_input_error)

        // provider must already be injected here; ViewModelProvider scoped to this fragment hands
        // back the same PromoCodeViewModel across recreation.
        viewModel = ViewModelProvider(this, provider).get(PromoCodeViewModel::class.java)

        promoCodeEntry.addTextChangedListener(textWatcher)
        // Routes the toolbar arrow through the dispatcher, so it ends in the same cancel callback
        // as system back.
        backButton.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        resetErrorState()
        // resetSubmitButton always enables the button, and the setSubmitEnabled call below
        // disables it again if the prefilled code is empty, so this order matters.
        resetSubmitButton()

        submitButton.setOnClickListener {
            resetErrorState()
            // While the request is pending the button shows only the loader and back is blocked.
            // resetSubmitButton restores the label, tint and enabled state.
            submitButton.isEnabled = false
            loadingAnimationView.visibility = View.VISIBLE
            submitButton.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(), R.color.transparent_btn_color
                )
            )
            submitButton.text = ""

            backButton.isEnabled = false
            promoCodeEntry.setTextColor(defaultTextColor)
            // The code is sent through the app's submit handler, which observes the result.
            ClickDispatcher7(this, 5).onClick(it)
        }

        setSubmitEnabled(promoCodeEntry.text.isNotEmpty())

        // Registered with this fragment as lifecycle owner, so the callback is active only while
        // the fragment is started and is removed when it is destroyed. It reports a cancelled
        // Failure result to the caller and closes the activity.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            val resultIntent = PromoCodeActivity.PromoCodeResultIntents.toResultIntent(
                PromoCodeActivity.PromoCodeResult.Failure.INSTANCE
            )

            requireActivity().setResult(
                Activity.RESULT_CANCELED,
                resultIntent
            )

            requireActivity().finish()
        }
    }

    override fun onStart() {
        super.onStart()
        // Removing first keeps a single watcher attached after onViewCreated has added it.
        promoCodeEntry.removeTextChangedListener(textWatcher)
        promoCodeEntry.addTextChangedListener(textWatcher)
    }

    override fun onStop() {
        super.onStop()
        promoCodeEntry.removeTextChangedListener(textWatcher)
    }

    /**
     * Hides the message and underline that showError displays. The text color is reset only when
     * it is exactly the error color, so any other color is left untouched.
     */
    fun resetErrorState() {
        if (promoCodeErrorField.visibility == View.VISIBLE) {
            promoCodeErrorField.visibility = View.GONE
        }
        if (promoCodeEntryError.visibility == View.VISIBLE) {
            promoCodeEntryError.visibility = View.GONE
        }
        val currentTextColor = promoCodeEntry.currentTextColor
        if (currentTextColor == errorTextColor) {
            promoCodeEntry.setTextColor(defaultTextColor)
        }
    }

    override fun setupToolbar(): MenuConfig {
        return MenuConfig.Builder().apply {
            menuResId = R.id.toolbar
            category = R.string.promo_code_enter_toolbar_title // The ID of your string resource
            enabled = true
            activity = WeakReference(requireActivity())
        }.build()
    }

    /**
     * Enabled uses the main button tint and disabled uses gray; the watcher calls this on each
     * change, and setup calls it once.
     */
    fun setSubmitEnabled(isEnabled: Boolean) {
        submitButton.isEnabled = isEnabled
        if (isEnabled) {
            submitButton.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(requireContext(), R.color.btn_color_main)
            )
        } else {
            submitButton.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(requireContext(), R.color.gray)
            )
        }
    }

    /**
     * Undoes the loading state set by the submit click: it hides the loader and restores the main
     * tint and the label.
     */
    fun resetSubmitButton() {
        submitButton.isEnabled = true
        loadingAnimationView.visibility = View.GONE
        submitButton.backgroundTintList = ColorStateList.valueOf(
            resources.getColor(R.color.btn_color_main)
        )
        submitButton.setText(R.string.promo_code_enter_cta)
    }

    companion object {
        /**
         * Static so callers outside the fragment can report an error. When isHtml is true the
         * message is parsed as HTML markup, otherwise it is shown as plain text, and it stays
         * until the next edit or submit calls resetErrorState.
         */
        @JvmStatic
        fun showError(fragment: EnterPromoCodeFragment, error: String, isHtml: Boolean) {
            if (isHtml) {
                fragment.promoCodeErrorField.text = Html.fromHtml(error)
            } else {
                fragment.promoCodeErrorField.text = error
            }
            fragment.promoCodeErrorField.visibility = View.VISIBLE
            fragment.promoCodeEntryError.visibility = View.VISIBLE
            fragment.promoCodeEntry.setTextColor(fragment.errorTextColor)
        }
    }
}
