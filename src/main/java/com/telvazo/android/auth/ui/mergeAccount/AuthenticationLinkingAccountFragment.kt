/*
 * Shows a card that asks a user who signed in through a social provider to link that sign-in to an
 * existing account, confirmed by a one-time code sent to phone or email, or to register instead.
 * onCreate reads the arguments set by buildIntent or buildIntentError, onCreateView wraps the
 * inflated layout in a card that showDialog displays, and setupView picks the texts for the error,
 * phone or email case. The continue button either reruns the linking lookup or starts linking. A
 * phone link first requests a login code through the view model's loginResult and then opens the
 * OTP popup, while an email link opens the popup directly. The back button registers instead and
 * passes the result to the parent sign-in fragment; a 422 there replaces this card with an error
 * copy of the fragment.
 */
package com.telvazo.android.auth.ui.mergeAccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.support.AuthuiLinkingAccountComponentBinding
import app.support.BaseFragment
import app.support.LogHub
import androidx.lifecycle.viewmodel.CreationExtras
import app.support.MenuConfig
import app.support.Resource
import app.support.StringFormats
import androidx.lifecycle.Observer
import com.obvaria.asphalt.aloha.assets.illustration.Illustration
import com.obvaria.asphalt.aloha.card.AlohaCard
import com.obvaria.asphalt.aloha.card.AlohaCardFactory
import com.obvaria.asphalt.aloha.card.CardEventListener
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import com.telvazo.android.R
import com.telvazo.android.auth.ui.AuthenticationSignInFragment
import com.telvazo.android.auth.ui.VerifyOtpPopupFragment
import com.telvazo.android.common.base.GoPlayBaseActivity
import com.telvazo.android.common.utils.CustomGeneralDialog
import com.telvazo.android.data.models.auth.goid.LoginRequest
import com.telvazo.android.data.models.auth.goid.LoginResponse
import com.telvazo.android.data.models.auth.goid.LoginResponseData
import com.telvazo.android.data.models.auth.otp.OtpData
import com.telvazo.android.data.models.auth.otp.OtpDataType
import com.telvazo.android.data.models.auth.social.SocialLinkingResult
import com.telvazo.android.data.models.network.Status
import com.telvazo.android.data.models.newgateway.NewGatewayNormalAccountLinkingPayload
import com.telvazo.android.data.models.sociallogin.SocialLinkingType
import com.telvazo.android.data.models.sociallogin.SocialLoginType
import com.telvazo.android.presentation.auth.AuthViewModel
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AuthenticationLinkingAccountFragment(
) : BaseFragment(), CardEventListener {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the binding getter below throws if used
     * outside the view's lifetime.
     */
    private var _binding: AuthuiLinkingAccountComponentBinding? = null
    /**
     * Assigned in onViewCreated; getPhoneNumberAndCountryCode relies on it, so it must not run
     * before the view exists.
     */
    private lateinit var phoneNumberUtil: PhoneNumberUtil
    private val binding get() = _binding!!

    /**
     * Supplies loginResult for the phone-code request and newLoginGatewayRepo for the linking and
     * registration calls.
     */
    @Inject
    @Named("forAuthActivity")
    lateinit var authViewModel: AuthViewModel

    /**
     * Built in onCreateView around the binding root; showDialog, showLinkingError,
     * showVerifyOtpDialog and onDestroyView all use it, so any earlier call throws.
     */
    private lateinit var alohaCard: AlohaCard

    /**
     * Null when the fragment was built by buildIntentError; retryLinking fills it in on success.
     */
    private var socialLinkingResult: SocialLinkingResult? = null
    private var socialLoginType: SocialLoginType? = null
    /**
     * Passed unchanged to every linking, registration and OTP-popup call; a missing argument
     * becomes "".
     */
    private var accessToken = ""
    /**
     * True only for the buildIntentError variant. It selects the error layout in setupView and
     * makes the continue button call retryLinking instead of doLinking.
     */
    internal var isSocialLoginError = false

    companion object {
        private const val EXTRA_LOGIN_SOCIAL_LINKING_RESULT = "extra_login_social_linking_result"
        private const val EXTRA_LOGIN_SOCIAL_TYPE = "extra_login_social_type"
        private const val EXTRA_LOGIN_SOCIAL_ACCESS_TOKEN = "extra_login_social_access_token"
        private const val EXTRA_LOGIN_SOCIAL_IS_ERROR = "extra_login_social_is_error"
        /**
         * Loading states also use the enabled opacity, so a disabled button stays fully visible
         * while its spinner shows.
         */
        private const val BUTTON_SIGN_IN_ENABLED_OPACITY = 1f
        private const val BUTTON_SIGN_IN_DISABLED_OPACITY = 0.3f
        /**
         * The normal entry, which carries the lookup result that decides between the phone and
         * email flows.
         */
        fun buildIntent(
            socialLinkingResult: SocialLinkingResult,
            accessToken: String,
            socialLoginType: SocialLoginType
        ): AuthenticationLinkingAccountFragment {
            return AuthenticationLinkingAccountFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_LOGIN_SOCIAL_LINKING_RESULT, socialLinkingResult)
                    putParcelable(EXTRA_LOGIN_SOCIAL_TYPE, socialLoginType)
                    putString(EXTRA_LOGIN_SOCIAL_ACCESS_TOKEN, accessToken)
                }
            }

        }

        /**
         * Omits the linking result and sets the error flag, so this copy shows the error layout
         * and doRegisterLinkingAccount returns at once until retryLinking supplies a result.
         */
        fun buildIntentError(
            accessToken: String,
            socialLoginType: SocialLoginType
        ): AuthenticationLinkingAccountFragment {
            return AuthenticationLinkingAccountFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_LOGIN_SOCIAL_TYPE, socialLoginType)
                    putString(EXTRA_LOGIN_SOCIAL_ACCESS_TOKEN, accessToken)
                    putBoolean(EXTRA_LOGIN_SOCIAL_IS_ERROR, true)
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        socialLinkingResult = arguments?.getParcelable(EXTRA_LOGIN_SOCIAL_LINKING_RESULT)
        socialLoginType = arguments?.getParcelable(EXTRA_LOGIN_SOCIAL_TYPE)
        accessToken = arguments?.getString(EXTRA_LOGIN_SOCIAL_ACCESS_TOKEN) ?: ""
        // getBoolean already defaults to false, and the elvis covers missing arguments.
        isSocialLoginError = arguments?.getBoolean(EXTRA_LOGIN_SOCIAL_IS_ERROR) ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        phoneNumberUtil = PhoneNumberUtil.getInstance()

        setupView()
        handleClickButton()
        // showDialog needs alohaCard from onCreateView, and setupView has already filled in the
        // texts before the card appears.
        showDialog()
    }

    internal fun doLinking() {
        // The linking result's OTP type picks the flow. PHONE needs a login-code request first,
        // while EMAIL goes straight to the popup; a null result or any other type does nothing.
        when (socialLinkingResult?.let { OtpDataType.Companion.fromValue(it.linkOtpType) }) {
            OtpDataType.PHONE -> {
                doLoginGojekRequest(
                    socialLinkingResult?.linkIdentifier
                )
            }

            OtpDataType.EMAIL -> shouldShowVerifyOtpDialog()
            else -> {}
        }
    }

    /**
     * Returns silently when there is no identifier or it cannot be parsed, so the button gives no
     * feedback in those cases.
     */
    private fun doLoginGojekRequest(phoneNumber: String?) {
        if (phoneNumber == null) {
            return
        }
        val phoneNumberAndCountryCode = getPhoneNumberAndCountryCode(phoneNumber)
            ?: return
        doLoginGojekRequest(
            countryCode = phoneNumberAndCountryCode.first,
            nationalNumber = phoneNumberAndCountryCode.second
        )
    }

    private fun doLoginGojekRequest(countryCode: String, nationalNumber: String) {
        // The observer is attached before the request so the LOADING and result emissions of
        // loginResult reach loginObserver.
        setUpLoginObserver()
        authViewModel.login(
            request = LoginRequest(
                clientId = "YOUR_CLIENT_ID",
                clientSecret = "YOUR_CLIENT_SECRET",
                phone_number = nationalNumber,
                country_code = countryCode,
            )
        )
    }

    /**
     * The back button also proceeds with linking. It sends an empty OTP code with
     * register set to true.
     */
    internal fun doRegisterLinkingAccount() {
        // Both values are needed for the payload and the call, so the error variant of this
        // fragment, which has no linking result, returns here.
        val linkingResult = socialLinkingResult ?: return
        val socialType = socialLoginType ?: return
        lifecycleScope.launch {
            val normalAccountLinkingPayload = NewGatewayNormalAccountLinkingPayload(
                linkToken = linkingResult.linkToken,
                linkOtp = "",
                register = true
            )
            authViewModel.newLoginGatewayRepo
                .proceedAccountLinking(
                    normalAccountLinkingPayload,
                    accessToken,
                    socialType
                )
                .collect {
                    // Both buttons are disabled during the call. Each setXState call hides the
                    // spinner, so the loading call must come after it to show the spinner again.
                    when (it.status) {
                        Status.LOADING -> {
                            setContinueButtonState(false)
                            setContinueButtonLoadingState(true)

                            setBackButtonState(false)
                            setBackButtonLoadingState(true)
                        }

                        Status.SUCCESS -> {
                            val data = it.data ?: return@collect
                            val parentFragment =
                                requireParentFragment() as AuthenticationSignInFragment
                            parentFragment.handleAuthentication(data)
                        }

                        Status.ERROR -> {
                            // Only 422 swaps in the error card; any other error just re-enables
                            // the buttons so the user can try again.
                            if (it.error?.code == 422) {
                                (activity as? GoPlayBaseActivity)?.hideLoader()
                                showLinkingError()
                            }

                            setContinueButtonState(true)
                            setContinueButtonLoadingState(false)
                            setBackButtonState(true)
                            setBackButtonLoadingState(false)
                        }

                        else -> {

                        }
                    }
                }
        }
    }

    /**
     * Returns the "+"-prefixed country code and the remaining national digits, or null if parsing
     * fails.
     */
    private fun getPhoneNumberAndCountryCode(phoneNumber: String): Pair<String, String>? {
        val fixedPhoneNumber = if (phoneNumber.startsWith("+")) {
            phoneNumber
        } else {
            "+$phoneNumber"
        }
        val number: Phonenumber.PhoneNumber? = try {
            // With a null default region the parser accepts only numbers in "+" form, which is why
            // the plus is added above.
            phoneNumberUtil.parse(fixedPhoneNumber, null)
        } catch (e: NumberParseException) {
            LogHub.info("error during parsing a number")
            null
        }

        if (number == null) {
            return null
        }

        val countryCode =
            StringFormats.startCharBuilder('+').append(number.countryCode).toString()
        // Example: "6281234567" becomes "+6281234567". If the country prefix is "+62", removing it
        // leaves "81234567".
        val nationalNumber = fixedPhoneNumber.replace(countryCode, "")

        return Pair(countryCode, nationalNumber)
    }

    private fun handleClickButton() {
        binding.lytSignIn.continueButton.setOnClickListener {
            if (isSocialLoginError) {
                retryLinking()
            } else {
                doLinking()
            }
        }
        binding.buttonBack.setOnClickListener {
            doRegisterLinkingAccount()
        }
    }

    internal val loginObserver =
        Observer<Resource<LoginResponse>?> { resource ->
            if (resource != null) {
                // Clearing the value consumes the event so it is not delivered again on
                // re-observation. The null this dispatches is skipped by the check above.
                authViewModel.loginResult.value = null
                when (resource.status) {
                    Status.LOADING -> {
                        LogHub.debug("loading")
                        setContinueButtonLoadingState(true)
                    }

                    Status.SUCCESS -> {
                        LogHub.debug("success")
                        setContinueButtonState(true)
                        setContinueButtonLoadingState(false)
                        // Throws if a SUCCESS resource arrives without data.
                        handleOtpRequestSuccess(resource.data!!.data)
                    }

                    Status.ERROR -> {
                        setContinueButtonLoadingState(false)
                        setContinueButtonState(true)
                        resource.error?.let { error ->
                            LogHub.info("error: ${error.code}")
                            // A 429 from the code request shows the blocked-account dialog; other
                            // errors are only logged.
                            if (error.code == 429) {
                                showRateLimitedError()
                            }
                        }
                    }

                    else -> {

                    }
                }
            }
        }

    private fun handleOtpRequestSuccess(data: LoginResponseData) {
        // Detached here and in onPause. Only the next phone request reattaches it.
        authViewModel.loginResult.removeObserver(loginObserver)
        val otpData =
            OtpData.fromLoginResponseData(data)
        // The OTP data built from the login response gets the linking token and OTP type from the
        // stored lookup result, with "" when the result is missing.
        otpData.linkingToken = socialLinkingResult?.linkToken ?: ""
        otpData.type = OtpDataType.Companion.fromValue(socialLinkingResult?.linkOtpType ?: "")
        shouldShowVerifyOtpDialog(otpData)
    }

    internal fun retryLinking() {
        val socialType = socialLoginType ?: return
        lifecycleScope.launch {
            authViewModel.newLoginGatewayRepo
                .doAccountLinking(accessToken, socialType)
                .collect {
                    when (it.status) {
                        Status.SUCCESS -> {
                            it.data?.let { result ->
                                socialLinkingResult = result
                                doLinking()
                            }
                            setContinueButtonState(true)
                            setContinueButtonLoadingState(false)
                        }

                        Status.ERROR -> {
                            setContinueButtonState(true)
                            setContinueButtonLoadingState(false)
                        }

                        Status.LOADING -> {
                            setContinueButtonState(false)
                            setContinueButtonLoadingState(true)
                        }

                        else -> {

                        }
                    }
                }
        }
    }

    private fun setBackButtonLoadingState(isLoading: Boolean) {
        // While loading, the label is emptied so only the progress view shows inside the button.
        binding.buttonBack.text =
            if (isLoading) "" else resources.getString(R.string.back)
        binding.progressBack.isVisible = isLoading
        if (isLoading) {
            binding.buttonBack.alpha = BUTTON_SIGN_IN_ENABLED_OPACITY
        }
    }

    private fun setBackButtonState(isEnabled: Boolean) {
        // Every state change hides the spinner. Callers that want it visible call
        // setBackButtonLoadingState(true) afterwards.
        binding.progressBack.isGone = true
        binding.buttonBack.isEnabled = isEnabled
        if (isEnabled) {
            binding.buttonBack.alpha = BUTTON_SIGN_IN_ENABLED_OPACITY
        } else {
            binding.buttonBack.alpha = BUTTON_SIGN_IN_DISABLED_OPACITY
        }
    }

    private fun setContinueButtonLoadingState(isLoading: Boolean) {
        binding.lytSignIn.continueButton.text =
            if (isLoading) "" else resources.getString(R.string.confirm)
        binding.lytSignIn.progressView.isVisible = isLoading
        if (isLoading) {
            binding.lytSignIn.continueButton.alpha = BUTTON_SIGN_IN_ENABLED_OPACITY
        }
    }

    private fun setContinueButtonState(isEnabled: Boolean) {
        // Hides the spinner like setBackButtonState, so the same call order applies to the
        // continue button.
        binding.lytSignIn.progressView.isGone = true
        binding.lytSignIn.continueButton.isEnabled = isEnabled
        if (isEnabled) {
            binding.lytSignIn.continueButton.alpha = BUTTON_SIGN_IN_ENABLED_OPACITY
        } else {
            binding.lytSignIn.continueButton.alpha = BUTTON_SIGN_IN_DISABLED_OPACITY
        }
    }

    private fun setUpLoginObserver() {
        authViewModel.loginResult.observe(
            viewLifecycleOwner,
            loginObserver
        )
    }

    private fun setupView() {
        with(binding) {
            // The error layout hides the back-button row, so only the retry action remains.
            if (isSocialLoginError) {
                imgPlaceholder.isVisible = true
                lytButtonBack.isGone = true
                imgPlaceholder.setIllustration(Illustration.COMMON_SPOT_SERVER_ERROR)

                tvTitle.text = resources.getString(R.string.authui_linking_error_title)
                tvMessage.text = resources.getString(R.string.authui_linking_error_description)

                lytSignIn.continueButton.text =
                    resources.getString(R.string.authui_linking_error_cta)
            } else {
                // Phone links show the back row as a second option. Email links hide it, and any
                // other type keeps the layout's default texts.
                if (socialLinkingResult?.linkOtpType == SocialLinkingType.PHONE.value) {
                    imgPlaceholder.isVisible = false
                    lytButtonBack.isVisible = true

                    socialLinkingResult?.apply {
                        tvTitle.text = resources.getString(R.string.authui_confirm_you_gojek_title)
                        tvMessage.text = resources.getString(
                            R.string.authui_confirm_you_gojek_description,
                            linkIdentifier
                        )

                        lytSignIn.continueButton.text =
                            resources.getString(R.string.authui_confrim_you_gojek_cta_next)
                        buttonBack.text = resources.getString(R.string.authui_confrim_you_gojek_cta_back)
                    }
                } else if (socialLinkingResult?.linkOtpType == SocialLinkingType.EMAIL.value) {
                    imgPlaceholder.isVisible = true
                    lytButtonBack.isGone = true

                    socialLinkingResult?.apply {
                        tvTitle.text = resources.getString(R.string.authui_confirm_you_title)
                        tvMessage.text =
                            resources.getString(
                                R.string.authui_confirm_you_description,
                                linkIdentifier
                            )

                        lytSignIn.continueButton.text =
                            resources.getString(R.string.authui_confirm_you_cta)
                    }
                }
            }

        }
    }


    /**
     * A null data argument, as used by the EMAIL path of doLinking, builds the OTP data from the
     * linking result itself. Nothing is shown unless both the linking result and the login type
     * are present.
     */
    private fun shouldShowVerifyOtpDialog(data: OtpData? = null) {
        val fragmentManager = parentFragmentManager
        val transaction = fragmentManager.beginTransaction()
        socialLinkingResult?.let {
            socialLoginType?.let { type ->
                showVerifyOtpDialog(
                    VerifyOtpPopupFragment.buildIntentFromLinking(
                        data ?: OtpData.fromSocialLinkingResult(it),
                        it.linkIdentifier,
                        accessToken,
                        type
                    )
                )
            }
        }
        transaction.commit()
    }

    private fun showLinkingError() {
        socialLoginType?.let { type ->
            val fragmentManager = parentFragmentManager
            val transaction = fragmentManager.beginTransaction()
            // Adds an error copy of this fragment to the parent manager under the sign-in
            // fragment's class name, then closes this card.
            transaction.add(
                buildIntentError(
                    accessToken,
                    type
                ),
                AuthenticationSignInFragment::class.java.canonicalName
            )
            transaction.commit()
            alohaCard.dismiss()
        }
    }

    private fun showRateLimitedError() {
        CustomGeneralDialog(
            context = requireContext(),
            title = resources.getString(R.string.authui_error_title_account_blocked),
            description = resources.getString(R.string.authui_error_message_account_blocked_sign_in),
            illustration = Illustration.COMMON_SPOT_HERO_OTP_RATE_LIMIT
        ).showDialog()
    }

    private fun showVerifyOtpDialog(fragment: VerifyOtpPopupFragment) {
        val transaction = parentFragmentManager.beginTransaction()
        // Container id 0 adds the popup without placing it in a view of this layout. The card is
        // dismissed before the commit.
        transaction.add(0, fragment, "VerifyOtpPopupFragment")
        alohaCard.dismiss()
        transaction.commit()
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun setupToolbar(): MenuConfig {
        return MenuConfig.Builder()
            .build()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent because the card, not a container, hosts the root view.
        _binding = AuthuiLinkingAccountComponentBinding.inflate(inflater, null, false)
        alohaCard = AlohaCardFactory.getDialogCard(requireActivity(), binding.root)
        alohaCard.setCardEventListener(this)
        return binding.root
    }

    private fun showDialog() {
        // Hides the host activity's loader, then waits 200 ms before showing the card.
        lifecycleScope.launch {
            (activity as? GoPlayBaseActivity)?.hideLoader()
            delay(200L)
            alohaCard.show()
        }
    }

    override fun onDestroyView() {
        // The listener is cleared before dismissing, so tearing down the card does not reach
        // onCardDismiss and its removal transaction.
        alohaCard.setCardEventListener(null)
        alohaCard.dismiss()
        super.onDestroyView()
        _binding = null
    }

    /**
     * Closing the card by any path that still has the listener removes this fragment from the
     * parent manager.
     */
    override fun onCardDismiss(isCancel: Boolean) {
        super.onCardDismiss(isCancel)
        val fragmentManager = parentFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.remove(this)
        transaction.commit()
    }

    override fun onPause() {
        super.onPause()
        // Stops login results from reaching this fragment while paused. A phone request made after
        // resuming attaches the observer again.
        authViewModel.loginResult.removeObserver(loginObserver)
    }
}
