/*
 * Shows a one-time-code popup inside a dialog card, counts down until a new code may be requested,
 * and submits the code that the user types or that arrives by SMS. onCreate reads the arguments
 * written by buildIntent or buildIntentFromLinking. onCreateView binds the layout and card,
 * onViewCreated starts the timer and shows the card, and onResume wires listeners and SMS
 * retrieval. A full pin goes through onPinEntered to verifyOtp and then a login or linking
 * request, or straight to proceedLinking for email codes. Results are collected from repository
 * flows in lifecycleScope and drive the continue button, the error animation and the parent
 * AuthenticationSignInFragment.
 */
package com.telvazo.android.auth.ui

import app.support.BaseFragment
import app.support.CloseOtp
import app.support.ContinueButtonBinding
import app.support.CustomCTPhoneCall
import app.support.EnterOtp
import app.support.ErrorOtpFollowper
import app.support.LogHub
import app.support.MenuConfig
import app.support.OtpApplied
import app.support.OtpPopupBinding
import app.support.OtpRetryResource
import app.support.OtpVerifyResource
import app.support.ResendOtpFollowper
import app.support.ResetPhoneCall
import app.support.ViewBindings
import app.support.ViewHelper
import kotlinx.coroutines.cancelChildren
import androidx.core.content.ContextCompat
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline

import com.obvaria.asphalt.aloha.assets.illustration.Illustration
import com.obvaria.asphalt.aloha.card.AlohaCard
import com.obvaria.asphalt.aloha.card.AlohaCardFactory
import com.obvaria.asphalt.aloha.card.CardEventListener
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import com.google.gson.Gson
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.telvazo.android.R
import com.telvazo.android.auth.common.IMessageListener
import com.telvazo.android.auth.common.SmsReceiver
import com.telvazo.android.auth.ui.mergeAccount.AuthenticationLinkingAccountFragment
import com.telvazo.android.common.utils.CustomGeneralDialog
import com.telvazo.android.data.models.auth.goid.NextState
import com.telvazo.android.data.models.auth.goid.TokenOTPData
import com.telvazo.android.data.models.auth.goid.TokenRequest
import com.telvazo.android.data.models.auth.goid.TokenResponse
import com.telvazo.android.data.models.auth.otp.OTPRetryRequest
import com.telvazo.android.data.models.auth.otp.OtpData
import com.telvazo.android.data.models.auth.otp.OtpDataType
import com.telvazo.android.data.models.network.Status
import com.telvazo.android.data.models.newgateway.NewGatewayNormalAccountLinkingPayload
import com.telvazo.android.data.models.sociallogin.SocialLoginType
import com.telvazo.android.presentation.auth.AuthViewModel

import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Named

/**
 * Gets pin callbacks from the entry view through OnPinEnteredListener, SMS text through
 * IMessageListener and card dismissal through CardEventListener; all three feed the same fields
 * below.
 */
class VerifyOtpPopupFragment : BaseFragment(), OnPinEnteredListener, IMessageListener, CardEventListener {

    /**
     * Holds the most recently started countdown so onDestroyView can cancel it; beginTimer
     * overwrites it each time it runs.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * A single receiver instance is registered in every onResume and unregistered in every onStop,
     * so the two calls must stay paired.
     */
    private val smsReceiver = SmsReceiver()
    /**
     * The last complete code, set by onPinEntered or messageReceived and reset to null by
     * onPinIncomplete; verifyOtp and the EMAIL branch of proceedLinking read it with !!, so they
     * may only run after it has been set.
     */
    private var otpString: String? = null
    private var _binding: OtpPopupBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; it throws outside that window, which is
     * why the timer callbacks read _binding and return on null.
     */
    private val binding get() = _binding!!
    private lateinit var alohaCard: AlohaCard

    /**
     * Null means a plain sign-in, and non-null means an account-linking flow;
     * handleOtpVerificationSuccess, resendOtp and showLinkingError branch on it.
     */
    private var socialLoginType: SocialLoginType? = null
    /**
     * Decoded from the JSON argument in onCreate and replaced by each successful resend; its type,
     * otpToken and nextState steer verification, titles and the timer.
     */
    private lateinit var tokenResponse: OtpData
    private lateinit var countryCode: String
    private lateinit var mobileNumber: String
    /**
     * Already formatted message text for the phone case, built once in onCreate and shown by
     * setOtpTile.
     */
    private lateinit var mobileNumberWithCode: String
    /**
     * Set to true when the popup hands off to a next step, so onDestroyView skips the CloseOtp
     * event.
     */
    private var goToNextStep = false

    @Inject
    @field:Named("forAuthActivity")
    lateinit var authViewModel: AuthViewModel

    private lateinit var email: String

    /**
     * Empty when the fragment comes from buildIntent; the linking resend and showLinkingError pass
     * it on as is.
     */
    private var accessToken = ""

    /**
     * Kept as one instance so that re-attaching it in each onResume replaces the same listener.
     */
    private val resendOtpClickListener = View.OnClickListener { v: View ->
        onResendOtpClick(
            v
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val gson = Gson()

        // Both builders always put this key; if it were absent, tokenResponse would stay
        // uninitialised and onViewCreated would throw on first access.
        arguments?.getString(EXTRA_OTP_VERIFICATION_DATA_KEY)?.let {
            tokenResponse = gson.fromJson(it, OtpData::class.java)
        }
        countryCode = arguments?.getString(EXTRA_LOGIN_COUNTRY_CODE_KEY) ?: ""
        mobileNumber = arguments?.getString(EXTRA_LOGIN_MOBILE_NUMBER_KEY) ?: ""
        socialLoginType = arguments?.getParcelable(EXTRA_LOGIN_SOCIAL_TYPE)
        // Country code and number are joined with no separator, so "+62" and "812345678" become
        // "+62812345678" inside the message string.
        mobileNumberWithCode =
            getString(R.string.authui_signup_otp_message, "$countryCode$mobileNumber")

        // Both of these fall back to an empty string when the fragment was built by buildIntent.
        accessToken = arguments?.getString(EXTRA_LOGIN_SOCIAL_ACCESS_TOKEN) ?: ""
        email = arguments?.getString(EXTRA_LOGIN_EMAIL_KEY) ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated without attaching it, and the children are then checked by hand
        // below instead of by a generated bind call.
        val view = inflater.inflate(R.layout.authui_otp_popup_component, container, false)

        // Each required child is looked up in turn; the first missing one is reported by its id
        var missingId = R.id.authentication_continue
        // The labelled run block returns null at the first missing child. missingId has been
        // advanced just before each lookup, so the thrown message names that exact id. Some views
        // (lay_content, layout_edit_info, the guideline and text_otp_phone) are only checked for
        // presence and are not stored.
        val viewBinding = run lookup@{
            val continueView = ViewBindings.findChildViewById<View>(R.id.authentication_continue, view)
                ?: return@lookup null
            val continueBinding = ContinueButtonBinding.bind(continueView)
            missingId = R.id.btn_close
            val closeButton = ViewBindings.findChildViewById<View>(R.id.btn_close, view) as Button?
                ?: return@lookup null
            missingId = R.id.button_retry_otp
            val retryButton = ViewBindings.findChildViewById<View>(R.id.button_retry_otp, view) as TextView?
                ?: return@lookup null
            missingId = R.id.countdown_text
            val countdownText = ViewBindings.findChildViewById<View>(R.id.countdown_text, view) as TextView?
                ?: return@lookup null
            missingId = R.id.countdown_time
            val countdownTime = ViewBindings.findChildViewById<View>(R.id.countdown_time, view) as TextView?
                ?: return@lookup null
            missingId = R.id.lay_content
            ViewBindings.findChildViewById<View>(R.id.lay_content, view) as LinearLayout?
                ?: return@lookup null
            missingId = R.id.lay_section
            val sectionView = ViewBindings.findChildViewById<View>(R.id.lay_section, view)
                ?: return@lookup null
            missingId = R.id.layout_edit_info
            ViewBindings.findChildViewById<View>(R.id.layout_edit_info, view) as LinearLayout?
                ?: return@lookup null
            missingId = R.id.layout_resend
            val resendLayout = ViewBindings.findChildViewById<View>(R.id.layout_resend, view) as RelativeLayout?
                ?: return@lookup null
            missingId = R.id.otp_enter_layout
            val otpEntry = ViewBindings.findChildViewById<View>(R.id.otp_enter_layout, view) as AuthPinEntryView?
                ?: return@lookup null
            missingId = R.id.permission_dialog_halfway_guide
            ViewBindings.findChildViewById<View>(R.id.permission_dialog_halfway_guide, view) as Guideline?
                ?: return@lookup null
            missingId = R.id.progress_resend
            val resendProgress = ViewBindings.findChildViewById<View>(R.id.progress_resend, view) as ProgressBar?
                ?: return@lookup null
            missingId = R.id.text_otp_error
            val textOtpError = ViewBindings.findChildViewById<View>(R.id.text_otp_error, view) as TextView?
                ?: return@lookup null
            missingId = R.id.text_otp_message
            val otpMessage = ViewBindings.findChildViewById<View>(R.id.text_otp_message, view) as TextView?
                ?: return@lookup null
            missingId = R.id.text_otp_phone
            ViewBindings.findChildViewById<View>(R.id.text_otp_phone, view) as TextView?
                ?: return@lookup null
            missingId = R.id.text_otp_title
            val otpTitle = ViewBindings.findChildViewById<View>(R.id.text_otp_title, view) as TextView?
                ?: return@lookup null
            // The argument order must match the OtpPopupBinding constructor; the root cast assumes
            // the layout's top view is a ConstraintLayout.
            OtpPopupBinding(
                view as ConstraintLayout, continueBinding, closeButton, retryButton, countdownText,
                countdownTime, sectionView, resendLayout, otpEntry, resendProgress, textOtpError,
                otpMessage, otpTitle
            )
        } ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )

        _binding = viewBinding
        // The card wraps the root view. Registering this fragment as its listener routes dismissal
        // to onCardDismiss, which removes the fragment.
        alohaCard = AlohaCardFactory.getDialogCard(requireActivity(), binding.root)
        alohaCard.setCardEventListener(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A zero timerInSeconds falls back to the fixed 30000 ms. Otherwise, 29 seconds, for
        // example, becomes (29 + 1) * 1000 = 30000 ms.
        val countTime = if (tokenResponse.nextState.timerInSeconds != 0) {
            getTimerTicks(tokenResponse.nextState)
        } else {
            THIRTY_SECONDS_TO_COUNTDOWN
        }
        beginTimer(countTime)

        // The keyboard is opened from the card's show callback, so the pin view is focused only
        // once the card is being shown.
        alohaCard.show {
            binding.otpEntry.openKeyboardForInput()
        }
    }

    private fun getTimerTicks(nextState: NextState): Long {
        // Adds one second before converting to milliseconds: 30 gives 31000 ms, and 0 (as
        // validateNextRetry may pass) gives 1000 ms.
        return (nextState.timerInSeconds + 1) * 1000L
    }

    override fun onResume() {
        super.onResume()
        LogHub.verbose("onResume")
        // Retrieval and the receiver are restarted on every resume because onStop unregisters the
        // receiver and clears the static listener.
        startSmsRetrieverListener()
        registerSmsReceiver()
        SmsReceiver.bindListener(this)
        setOtpTile()
        // The button starts disabled and labelled; only messageReceived or onPinEntered enables
        // it.
        setContinueButtonState(false)
        setContinueButtonText(R.string.confirm)
        binding.closeButton.setOnClickListener {
            dismissAlohaCard(it)
        }
        ViewHelper.resetErrorState(binding.textOtpError)
        binding.sectionView.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.gray7
            )
        )
        binding.otpEntry.setOnClickListener {
            openPinKeyboard(
                it
            )
        }
        // The pin listener is added on each resume; onPinEntered and onPinIncomplete then arrive
        // through it.
        binding.otpEntry.addPinEnteredListener(this)
        binding.retryButton.setOnClickListener(resendOtpClickListener)

    }

    private fun dismissAlohaCard(it: View) {
        alohaCard.dismiss()
    }

    /**
     * Only attached to binding.otpEntry, so the clicked view is always the AuthPinEntryView and
     * the cast holds.
     */
    private fun openPinKeyboard(it: View) {
        (it as AuthPinEntryView).openKeyboardForInput()
    }

    private fun registerSmsReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
        // Uses the application context so that onStop can unregister with the same context,
        // whatever activity hosts the fragment.
        smsReceiver.register(requireContext().applicationContext, intentFilter)
    }

    /**
     * Logs the call event, hides the retry button and shows the progress and countdown views. The
     * timer's onFinish reverses that view state only if the fragment is still visible.
     */
    private fun beginTimer(thirtySecondsToCountdown: Long) {
        logEvent(CustomCTPhoneCall(countryCode, mobileNumber))

        binding.retryButton.visibility = View.GONE
        binding.resendProgress.visibility = View.VISIBLE
        binding.countdownTime.visibility = View.VISIBLE
        binding.countdownText.visibility = View.VISIBLE
        countDownTimer = object : CountDownTimer(
            thirtySecondsToCountdown,
            COUNT_DOWN_INTERVAL_SECOND
        ) {
            override fun onFinish() {
                // Timer callbacks can arrive after the view is gone, so they return when the
                // binding has been cleared.
                val binding = _binding ?: return
                if (this@VerifyOtpPopupFragment.isVisible) {
                    logEvent(ResetPhoneCall(countryCode, mobileNumber))
                    binding.retryButton.visibility = View.VISIBLE
                    binding.resendProgress.visibility = View.GONE
                    binding.countdownTime.visibility = View.GONE
                    binding.countdownText.visibility = View.GONE
                }
            }

            override fun onTick(millis: Long) {
                val binding = _binding ?: return
                // Each tick, one per COUNT_DOWN_INTERVAL_SECOND, rewrites the mm:ss text from the
                // remaining milliseconds.
                binding.countdownTime.text = getFormattedTime(millis)
            }
        }
        countDownTimer?.start()
    }

    private fun getFormattedTime(millis: Long): String {
        // Seconds are the remainder after whole minutes, and minutes the remainder after whole
        // hours: 95000 ms gives 1 minute and 35 seconds, shown as "01:35".
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(
            TimeUnit.MILLISECONDS.toMinutes(millis)
        )
        // Locale.ENGLISH keeps the zero-padded digits ASCII whatever the device locale.
        return String.format(Locale.ENGLISH, "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(
            TimeUnit.MILLISECONDS.toHours(millis)), seconds)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Unless a next step was reached (login success or linking hand-off), closing the popup
        // counts as CloseOtp.
        if (!goToNextStep) {
            logEvent(CloseOtp())
        }

        countDownTimer?.cancel()

        // The listener is cleared before dismissing, so this dismiss cannot reach onCardDismiss
        // through it while the view is being torn down.
        alohaCard.setCardEventListener(null)
        alohaCard.dismiss()
        // Cleared last, after everything above has used binding, so later callbacks see null.
        _binding = null
    }

    override fun onStop() {
        super.onStop()

        smsReceiver.unregister(requireContext().applicationContext)
        // The receiver's static listener is cleared too, so an SMS arriving while stopped is not
        // delivered to this fragment.
        SmsReceiver.mListener = null
    }

    override fun onCardDismiss(dismissed: Boolean) {
        // Cancels every collector launched in lifecycleScope before removing the fragment, so no
        // result reaches a fragment on its way out.
        lifecycleScope.coroutineContext.cancelChildren()
        super.onCardDismiss(dismissed)
        parentFragmentManager.beginTransaction().remove(this).commit()
    }

    private fun verifyOtp() {
        lifecycleScope.launch {
            logEvent(EnterOtp(countryCode, mobileNumber))
            // Pairs the current otpToken with the entered code; onPinEntered sets otpString before
            // calling here, which the !! relies on.
            val tokenOtpData = TokenOTPData(
                otpToken = tokenResponse.otpToken,
                otp = otpString!!
            )
            val tokenRequest = TokenRequest(
                clientId = "YOUR_CLIENT_ID",
                clientName = "YOUR_CLIENT_NAME",
                clientSecret = "YOUR_CLIENT_SECRET",
                grantType = GRANT_TYPE_PASSWORD,
                data = tokenOtpData,
            )

            val authRepo = authViewModel.authRepo
            // The LiveData result is turned into a flow so it can be collected inside the
            // coroutine; each emitted status updates the button.
            OtpVerifyResource(authRepo, tokenRequest, authRepo.appExecutors).result
                .asFlow()
                .collect { res ->
                    when (res.status) {
                        Status.LOADING -> {
                            LogHub.verbose("loading")
                            setContinueButtonState(false)
                            // setContinueButtonState(false) hides the progress bar and dims the
                            // button; the loading call then shows the progress bar and restores
                            // full opacity, so this order matters.
                            setContinueButtonLoadingState(true)
                        }
                        Status.SUCCESS -> {
                            LogHub.verbose("success")
                            // A SUCCESS emission is assumed to carry data; a null here would
                            // throw.
                            handleOtpVerificationSuccess(res.data!!)
                        }
                        Status.ERROR -> {
                            // Only HTTP 400 triggers the invalid-code animation; every error
                            // status is logged and leaves the button disabled and not loading.
                            if (res.error?.code == 400) showOtpInvalidError()

                            // Takes the first API error's message, or an empty string when there
                            // is none, for the analytics event.
                            val errorMessageTemporary = res.error?.apiError?.errors?.firstOrNull()?.message ?: ""

                            logEvent(
                                ErrorOtpFollowper(
                                    countryCode = countryCode,
                                    phoneNumber = mobileNumber,
                                    errorCode = res.error?.code ?: 0,
                                    errorMessage = errorMessageTemporary
                                )
                            )
                            logEvent(CloseOtp())
                            LogHub.info("error: ${res.error?.code}")
                            setContinueButtonState(false)
                            setContinueButtonLoadingState(false)
                        }
                    }
                }
        }
    }

    internal fun handleOtpVerificationSuccess(tokenResponse: TokenResponse) {
        // A null socialLoginType means plain sign-in, which logs in with the returned access
        // token; otherwise the token is used to link accounts.
        if (socialLoginType == null) {
            doLoginGojekRequest(tokenResponse.accessToken)
        } else {
            proceedLinking(tokenResponse.accessToken)
        }
    }

    private fun proceedLinking(token: String = "") {
        // PHONE links with the linkingToken under SocialLoginType.GOJEK. EMAIL links with otpToken
        // plus the entered code under the stored type and does nothing when socialLoginType is
        // null. onPinEntered calls this for EMAIL with the default empty token.
        when (tokenResponse.type) {
            OtpDataType.PHONE -> proceedLinkingRequest(
                NewGatewayNormalAccountLinkingPayload(linkToken = tokenResponse.linkingToken),
                token,
                SocialLoginType.GOJEK
            )
            OtpDataType.EMAIL -> socialLoginType?.let { type ->
                val payload = NewGatewayNormalAccountLinkingPayload(
                    linkToken = tokenResponse.otpToken,
                    linkOtp = otpString!!,
                )

                proceedLinkingRequest(payload, token, type)
            }
        }
    }

    private fun proceedLinkingRequest(
        payload: NewGatewayNormalAccountLinkingPayload,
        token: String,
        type: SocialLoginType,
    ) {
        // Collects the linking flow. Success hands the result to the parent, which must be an
        // AuthenticationSignInFragment, or requireParentFragment or the cast throws.
        lifecycleScope.launch {
            authViewModel.newLoginGatewayRepo.proceedAccountLinking(payload, token, type)
                .collect { resource ->
                    when (resource.status) {
                        Status.LOADING -> {
                            setContinueButtonState(false)
                            setContinueButtonLoadingState(true)
                        }
                        Status.SUCCESS -> {
                            resource.data?.let { connectResult ->
                                (requireParentFragment() as AuthenticationSignInFragment).handleAuthentication(
                                    connectResult,
                                    isSocialLinking = true
                                )
                            }

                            setContinueButtonState(false)
                            setContinueButtonLoadingState(false)
                        }
                        Status.ERROR -> {
                            // A 400 shows the invalid-code animation and resets the button. A 422
                            // cancels all collectors, including this one, and opens the linking
                            // error screen. Other codes change nothing here.
                            when (resource.error?.code) {
                                400 -> {
                                    showOtpInvalidError()
                                    setContinueButtonState(false)
                                    setContinueButtonLoadingState(false)
                                }
                                422 -> {
                                    lifecycleScope.coroutineContext.cancelChildren()
                                    showLinkingError()
                                }
                            }
                        }
                    }
                }
        }
    }

    private fun startSmsRetrieverListener() {
        val client: SmsRetrieverClient = SmsRetriever.getClient(requireActivity())
        val task = client.startSmsRetriever()
        // Starts an SMS Retriever session through Play services; a matching SMS is then broadcast
        // with SMS_RETRIEVED_ACTION to the receiver registered in onResume.
        task.addOnSuccessListener { this.onSmsRetrieverStarted(it) }
            .addOnFailureListener { this.onSmsRetrieverFailure(it) }
    }

    private fun onSmsRetrieverFailure(it: Exception) {
    }

    private fun onSmsRetrieverStarted(unused: Any?) {
        LogHub.verbose("starting sms retriever")
    }

    fun onResendOtpClick(v: View) {
        // Only phone codes log the resend event, but both types resend, and the pin view is
        // cleared after the request is launched.
        if (tokenResponse.type == OtpDataType.PHONE) logEvent(ResendOtpFollowper(countryCode, mobileNumber))

        resendOtp()
        binding.otpEntry.clearOtp()
    }

    private fun resendOtp() {
        // A linking flow asks the gateway for a new linking code; a plain sign-in retries with the
        // current otpToken.
        socialLoginType?.let {
            resendOtpLinking(it)
        } ?: run {
            resendOtpGojek()
        }
    }

    private fun resendOtpLinking(type: SocialLoginType) {
        lifecycleScope.launch {
            // Re-runs account linking with the stored accessToken. Success replaces tokenResponse
            // and applies its next retry state, and any error shows the retry-limit dialog.
            authViewModel.newLoginGatewayRepo.doAccountLinking(accessToken, type).collect { resource ->
                when (resource.status) {
                    Status.LOADING -> {
                        LogHub.verbose("loading")
                        setContinueButtonState(false)
                        setContinueButtonLoadingState(true)
                    }
                    Status.SUCCESS -> {
                        resource.data?.let { data ->
                            LogHub.verbose("success")
                            setContinueButtonState(false)
                            setContinueButtonLoadingState(false)
                            // Replacing tokenResponse here means the next verification uses the
                            // new otpToken.
                            tokenResponse = OtpData.fromSocialLinkingResult(data)
                            validateNextRetry(tokenResponse.nextState)
                        }
                    }
                    Status.ERROR -> {
                        showRetryLimitReached()
                    }
                }
            }
        }
    }

    private fun resendOtpGojek() {
        lifecycleScope.launch {
            // The retry is keyed by the current otpToken. Success swaps in the new OtpData (the !!
            // assumes a body), and only a 429 shows the retry-limit dialog; other errors are just
            // logged.
            val otpRetryRequest = OTPRetryRequest(tokenResponse.otpToken)
            val authRepo = authViewModel.authRepo
            OtpRetryResource(authRepo, otpRetryRequest, authRepo.appExecutors).result.asFlow()
                .collect { resource ->
                    when (resource.status) {
                        Status.LOADING -> {
                            LogHub.verbose("loading")
                            setContinueButtonState(false)
                            setContinueButtonLoadingState(true)
                        }
                        Status.SUCCESS -> {
                            LogHub.verbose("success")
                            setContinueButtonState(false)
                            setContinueButtonLoadingState(false)
                            tokenResponse = OtpData.fromLoginResponseData(resource.data!!.data)
                            validateNextRetry(tokenResponse.nextState)
                        }
                        Status.ERROR -> {
                            resource.error?.let {
                                if (it.code == 429) {
                                    showRetryLimitReached()
                                }
                                LogHub.info("error: ${it.code}")
                            }
                        }
                    }
                }
        }
    }

    internal fun validateNextRetry(nextState: NextState) {
        // "call" and "retries_exhausted" switch the texts to the call option and restart the
        // timer, "none" hides the whole resend area, and "sms" only restarts the timer. Any other
        // state leaves the view unchanged.
        if (nextState.state == NEXT_RETRY_PHONE_CALL || nextState.state == RETRIES_EXHAUSTED) {
            setResendMethodCallMe()
            beginTimer(getTimerTicks(nextState))
        } else if (nextState.state == NEXT_RETRY_NONE) {
            removeResendMethod()
        } else if (nextState.state == NEXT_RETRY_RESEND_SMS) {
            beginTimer(getTimerTicks(nextState))
        }
    }

    private fun setOtpTile() {
        // The when is exhaustive over OtpDataType: PHONE shows the prepared phone message, and
        // EMAIL formats the same message resource with the email.
        val (title, message) = when (tokenResponse.type) {
            OtpDataType.PHONE -> getString(R.string.authui_signup_otp_title) to mobileNumberWithCode
            OtpDataType.EMAIL -> getString(R.string.authui_signup_otp_email_title) to getString(R.string.authui_signup_otp_message, email)
        }

        binding.otpTitle.text = title
        binding.otpMessage.text = message
    }

    private fun removeResendMethod() {
        // Hides the retry button, countdown and progress together, since all of them sit in this
        // layout.
        binding.resendLayout.visibility = View.GONE
    }

    private fun setResendMethodCallMe() {
        // Only the texts change; visibility is still driven by beginTimer and its onFinish.
        binding.retryButton.text = requireContext().getString(R.string.authui_call_me_button)
        binding.countdownText.text = requireContext().getString(R.string.authui_phone_call_timer)
    }

    /**
     * Always hides the progress bar and sets opacity from enable: 1 when enabled, 0.3 when
     * disabled.
     */
    private fun setContinueButtonState(enable: Boolean) {
        binding.continueBinding.apply {
            progressView.visibility = View.GONE
            continueButton.isEnabled = enable
            continueButton.alpha =
                if (enable) BUTTON_SIGN_IN_ENABLED_OPACITY else BUTTON_SIGN_IN_DISABLED_OPACITY
        }
    }

    /**
     * While loading, the label is blanked and the progress bar shown at full opacity; when loading
     * ends, only the label and progress bar are restored, and the opacity keeps whatever
     * setContinueButtonState last set.
     */
    private fun setContinueButtonLoadingState(loading: Boolean) {
        binding.continueBinding.apply {
            continueButton.text = if (loading) "" else getString(R.string.confirm)
            progressView.visibility = if (loading) View.VISIBLE else View.GONE
            if (loading) continueButton.alpha = 1.0f
        }
    }

    private fun setContinueButtonText(textRes: Int) {
        binding.continueBinding.continueButton.text = getString(textRes)
    }

    /**
     * Uses an empty default MenuConfig.
     */
    override fun setupToolbar(): MenuConfig {
        return MenuConfig.Builder().build()
    }

    /**
     * The whole received text is used as the code: it fills the pin view, becomes otpString and
     * enables the button.
     */
    override fun messageReceived(message: String) {
        LogHub.verbose("sms message received")
        logEvent(OtpApplied(countryCode, mobileNumber))
        otpString = message
        binding.otpEntry.setOtp(message)
        setContinueButtonState(true)
    }

    companion object {
        const val GRANT_TYPE_PASSWORD = "otp"

        /**
         * These strings are matched against nextState.state in validateNextRetry.
         */
        const val NEXT_RETRY_PHONE_CALL = "call"
        const val NEXT_RETRY_RESEND_SMS = "sms"
        const val RETRIES_EXHAUSTED = "retries_exhausted"
        const val NEXT_RETRY_NONE = "none"

        /** Hands a task's success result to the listener that was registered for it. */
        @JvmStatic
        fun deliverSuccess(callback: (Any?) -> Unit, result: Any?) = callback(result)

        /**
         * Fallback countdown in milliseconds, used when nextState has no timer; the interval is
         * the tick period of every timer.
         */
        const val THIRTY_SECONDS_TO_COUNTDOWN = 30000L
        const val COUNT_DOWN_INTERVAL_SECOND = 1000L

        /**
         * Argument keys are shared by the two builders and onCreate, so any change must be made in
         * all three places.
         */
        private const val EXTRA_OTP_VERIFICATION_DATA_KEY = "extra_otp_verification_data_key"
        private const val EXTRA_LOGIN_COUNTRY_CODE_KEY = "extra_login_country_code_key"
        private const val EXTRA_LOGIN_MOBILE_NUMBER_KEY = "extra_login_mobile_number_key"
        private const val EXTRA_LOGIN_EMAIL_KEY = "extra_login_email_key"
        private const val EXTRA_LOGIN_SOCIAL_TYPE = "extra_login_social_type"
        private const val EXTRA_LOGIN_SOCIAL_ACCESS_TOKEN = "extra_login_social_access_token"
        private const val BUTTON_SIGN_IN_DISABLED_OPACITY = 0.3f
        private const val BUTTON_SIGN_IN_ENABLED_OPACITY = 1f

        /**
         * Plain sign-in arguments: no email, social type or access token are written, so onCreate
         * gets an empty string or null for them.
         */
        fun buildIntent(
            otpData: OtpData,
            countryCode: String,
            phoneNumber: String,
        ): VerifyOtpPopupFragment {
            val fragment = VerifyOtpPopupFragment()
            val args = Bundle()
            val gson = Gson()
            args.putString(EXTRA_OTP_VERIFICATION_DATA_KEY, gson.toJson(otpData))
            args.putString(EXTRA_LOGIN_COUNTRY_CODE_KEY, countryCode)
            args.putString(EXTRA_LOGIN_MOBILE_NUMBER_KEY, phoneNumber)

            fragment.arguments = args
            return fragment
        }

        fun buildIntentFromLinking(
            otpData: OtpData,
            identifier: String,
            accessToken: String,
            socialLoginType: SocialLoginType,
        ): VerifyOtpPopupFragment {
            val fragment = VerifyOtpPopupFragment()
            val args = Bundle()

            if (otpData.type == OtpDataType.PHONE) {
                // With an empty region, the parser needs an identifier in international form with
                // a leading "+": "+62812345678" gives country code "+62" and national number
                // "812345678". Other input makes parse throw.
                val number = PhoneNumberUtil.getInstance().parse(identifier, "")
                args.putString(EXTRA_LOGIN_COUNTRY_CODE_KEY, "+${number.countryCode}")
                args.putString(EXTRA_LOGIN_MOBILE_NUMBER_KEY, number.nationalNumber.toString())
            } else {
                // Email codes keep the identifier as the email shown by setOtpTile.
                args.putString(EXTRA_LOGIN_EMAIL_KEY, identifier)
            }

            val gson = Gson()

            args.putString(EXTRA_OTP_VERIFICATION_DATA_KEY, gson.toJson(otpData))
            args.putParcelable(EXTRA_LOGIN_SOCIAL_TYPE, socialLoginType)
            args.putString(EXTRA_LOGIN_SOCIAL_ACCESS_TOKEN, accessToken)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onPinIncomplete() {
        // Clearing the code while the pin is incomplete means no partial value is sent.
        otpString = null
    }

    /**
     * Stores the code and enables the button, then submits at once: PHONE verifies the code for a
     * token, and EMAIL goes directly to linking.
     */
    override fun onPinEntered(otp: String) {
        otpString = otp
        setContinueButtonState(true)

        when (tokenResponse.type) {
            OtpDataType.PHONE -> {
                verifyOtp()
            }
            OtpDataType.EMAIL -> {
                proceedLinking()
            }
        }
    }

    private fun doLoginGojekRequest(
        accessToken: String
    ) {
        lifecycleScope.launch {
            // LOADING and other statuses fall into the empty else branch, so the button keeps the
            // loading state set during verification.
            authViewModel.newLoginGatewayRepo.loginWithGojek(accessToken)
                .collect { resource ->
                    when (resource.status) {
                        Status.SUCCESS -> {
                            resource.data?.let { connectResult ->
                                // Hit when user successfully logged in by the goid accessToken.
                                goToNextStep = true

                                (parentFragment as AuthenticationSignInFragment).handleAuthentication(connectResult)
                                setContinueButtonLoadingState(false)
                                // Dismissing the card after handing off closes this popup once the
                                // parent has the result.
                                alohaCard.dismiss()
                            }
                        }

                        Status.ERROR -> {
                            // A 422 with the linking_required key means the account has to be linked first
                            val linkingErrorCode = 422
                            val errorKey = "linking_required"

                            val error = resource.error

                            // The error must match both the code and the message exactly; anything
                            // else is treated as a failed login.
                            if (error != null && error.code == linkingErrorCode && error.message == errorKey) {
                                // Go to next page if needs linking.
                                (parentFragment as AuthenticationSignInFragment).doLinkingAccount(
                                    accessToken = accessToken,
                                    socialLoginType = SocialLoginType.GOJEK
                                )
                                alohaCard.dismiss()
                            } else {
                                // Hit when user failed logging in
                                setContinueButtonLoadingState(false)
                                // After a failure the button is left enabled again.
                                setContinueButtonState(true)
                            }

                        }

                        else -> {
                            // do nothing
                        }
                    }
                }
        }
    }

    internal fun showLinkingError() {
        // Acts only in a linking flow. It adds the linking error screen with the stored access
        // token, marks the next step as reached so no CloseOtp is logged, then closes the card.
        socialLoginType?.let { socialType ->
            val fragmentTransaction = parentFragmentManager.beginTransaction()
            fragmentTransaction.add(
                AuthenticationLinkingAccountFragment.buildIntentError(accessToken, socialType),
                AuthenticationLinkingAccountFragment::class.java.simpleName,
            )
            fragmentTransaction.commit()
            goToNextStep = true
            alohaCard.dismiss()
        }
    }

    /**
     * The error text is hidden, the pin view shakes and the device vibrates for 100 ms at the
     * start. When the shake ends, the pin is cleared and the text, set right away below, is
     * revealed with a short slide down from 10 pixels above.
     */
    internal fun showOtpInvalidError() {
        binding.textOtpError.visibility = View.GONE
        val shake: Animation =
            AnimationUtils.loadAnimation(context, R.anim.authui_shake_error_animation)

        val slideError = TranslateAnimation(0f, 0f, -10f, 0f)
        shake.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                val v = requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                v.vibrate(100)
            }

            override fun onAnimationEnd(animation: Animation?) {
                binding.otpEntry.clearOtp()
                binding.textOtpError.visibility = View.VISIBLE
                binding.textOtpError.startAnimation(slideError)
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        binding.otpEntry.startAnimation(shake)
        binding.textOtpError.text = requireContext().getString(R.string.authui_error_otp_invalid)
    }

    internal fun showRetryLimitReached() {
        // Nothing is shown when the fragment has no activity or its activity is finishing;
        // otherwise the account-blocked dialog with the rate-limit illustration appears.
        activity?.let {
            if (it.isFinishing) return

            CustomGeneralDialog(
                requireContext(),
                getString(R.string.authui_error_title_account_blocked),
                getString(R.string.authui_error_message_account_blocked_sign_in),
                Illustration.COMMON_SPOT_HERO_OTP_RATE_LIMIT
            ).showDialog()
        }
    }
}
