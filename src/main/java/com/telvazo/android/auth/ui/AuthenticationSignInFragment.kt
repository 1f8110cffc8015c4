/*
 * Drives two sign-in paths from one screen and finishes the activity once either yields tokens.
 * The phone path runs requestLogin, which captures the country code and number, raises
 * loginRequested and calls authViewModel.login; the observed loginResult returns through
 * onLoginResult, which opens the OTP popup, the not-registered component or an error toast. The
 * social path reports back through onLoading, onError and onSuccess; onSuccess either completes in
 * handleAuthentication or, on a 422, starts linking. Both paths share setLoading and showError.
 */
package com.telvazo.android.auth.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.support.BaseFragment
import app.support.ClickHandler2
import app.support.FragmentObserver
import app.support.LogHub
import app.support.MenuConfig
import app.support.Resource
import app.support.SharedPrefsUtils
import app.support.ViewClickRouter
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.telvazo.android.GoPlay
import com.telvazo.android.R
import com.telvazo.android.auth.common.SocialLoginUtil
import com.telvazo.android.auth.ui.countrypicker.CountryPickerComponent
import com.telvazo.android.auth.ui.mergeAccount.AuthenticationLinkingAccountFragment
import com.telvazo.android.auth.ui.socialLogin.manager.SocialLoginManager
import com.telvazo.android.auth.ui.socialLogin.manager.SocialLoginManagerListener
import com.telvazo.android.data.models.auth.goid.LoginRequest
import com.telvazo.android.data.models.auth.goid.LoginResponse
import com.telvazo.android.data.models.auth.otp.OtpData
import com.telvazo.android.data.models.network.Status
import com.telvazo.android.data.models.newgateway.NewGatewayConnectPayload
import com.telvazo.android.data.models.newgateway.SuccessfulConnectResult
import com.telvazo.android.data.models.sociallogin.SocialLoginType
import com.telvazo.android.data.repo.profile.ProfileRepo
import com.telvazo.android.presentation.auth.AuthViewModel
import com.telvazo.android.presentation.home.activity.HomeActivity2
import kotlinx.coroutines.launch

/**
 * Sign in or sign up with a phone number: the number goes to the identity backend, which sends an
 * OTP that [VerifyOtpPopupFragment] checks. Social accounts sign in through [socialLoginManager];
 * one that needs linking goes on to [AuthenticationLinkingAccountFragment].
 */
class AuthenticationSignInFragment : BaseFragment(), SocialLoginManagerListener {

    /**
     * Each lateinit field must be assigned before the first code that reads it runs, or Kotlin
     * throws UninitializedPropertyAccessException; onViewCreated already reads socialLoginManager
     * and authViewModel.
     */
    lateinit var authViewModel: AuthViewModel
    lateinit var profileRepo: ProfileRepo
    lateinit var sharedPrefsUtils: SharedPrefsUtils
    lateinit var socialLoginManager: SocialLoginManager
    lateinit var socialLoginUtil: SocialLoginUtil

    /**
     * Written by requestLogin and read by onLoginResult, so the OTP popup and the not-registered
     * component get the number that was actually sent, even if the field changed while the request
     * ran.
     */
    private var countryCode = DEFAULT_COUNTRY_CODE
    private var phoneNumber = ""
    // The linking card asks the same view model for its OTP: only this screen's own request is handled here.
    private var loginRequested = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.authui_signin_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val picker = view.findViewById<CountryPickerComponent>(R.id.country_picker)
        picker.initCountryPicker(requireContext().applicationContext)
        picker.setCountrySelected(DEFAULT_COUNTRY_CODE)
        view.findViewById<View>(R.id.btn_back).setOnClickListener(ClickHandler2(this, 0))
        val continueButton = view.findViewById<Button>(R.id.btn_continue)
        continueButton.setOnClickListener(ViewClickRouter(this, 1))
        // Starts disabled; only the watcher below and setLoading enable it, and only for a number
        // isValidNumber accepts.
        continueButton.isEnabled = false
        view.findViewById<EditText>(R.id.edit_phone_number).doAfterTextChanged {
            // Reads the picker's current country at each edit, so the check always pairs the typed
            // digits with the selected code.
            continueButton.isEnabled = isValidNumber(picker.getCountrySelected(), it?.toString().orEmpty())
        }
        view.findViewById<View>(R.id.btn_google).setOnClickListener { socialLoginManager.signIn(SocialLoginType.GOOGLE) }
        view.findViewById<View>(R.id.btn_facebook).setOnClickListener { socialLoginManager.signIn(SocialLoginType.FACEBOOK) }
        view.findViewById<View>(R.id.btn_apple).setOnClickListener { socialLoginManager.signIn(SocialLoginType.APPLE) }
        socialLoginManager.listen(this)
        // Bound to viewLifecycleOwner, so results stop reaching onLoginResult once the view is
        // destroyed.
        authViewModel.loginResult.observe(viewLifecycleOwner, FragmentObserver(this, 0))
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        socialLoginManager.handleActivityResult(requestCode, resultCode, data)
    }

    override fun setupToolbar(): MenuConfig? = null

    /** Sends the typed number to the identity backend, which answers with an OTP to verify. */
    fun requestLogin() {
        val view = requireView()
        countryCode = view.findViewById<CountryPickerComponent>(R.id.country_picker).getCountrySelected()
        // Trimmed here, so leading or trailing spaces never reach the request or the OTP popup.
        phoneNumber = view.findViewById<EditText>(R.id.edit_phone_number).text.toString().trim()
        if (!isValidNumber(countryCode, phoneNumber)) return
        // Raised before login is called so a LOADING result posted at once is not dropped by
        // onLoginResult.
        loginRequested = true
        authViewModel.login(LoginRequest(CLIENT_ID, CLIENT_SECRET, phoneNumber, countryCode))
    }

    fun onLoginResult(resource: Resource<LoginResponse>?) {
        // Any value arriving before requestLogin, or after the last request ended, is dropped
        // here.
        if (!loginRequested) return
        // Only SUCCESS and ERROR end a request: LOADING then SUCCESS keeps the flag up through
        // LOADING and lowers it on SUCCESS, while a null resource leaves it up.
        if (resource?.status == Status.SUCCESS || resource?.status == Status.ERROR) loginRequested = false
        when (resource?.status) {
            Status.LOADING -> setLoading(true)
            Status.SUCCESS -> {
                setLoading(false)
                val data = resource.data ?: return
                showChild(VerifyOtpPopupFragment.buildIntent(OtpData.fromLoginResponseData(data.data), countryCode, phoneNumber))
            }
            Status.ERROR -> {
                setLoading(false)
                LogHub.info("login request failed: ${resource.error?.code}")
                when (resource.error?.code) {
                    // Codes 404 and 422 show the not-registered component for the captured number
                    // instead of a toast; any other code, or a missing error, toasts its message
                    // or the default text.
                    404, 422 -> GoPlayMobileNotRegisteredComponent(countryCode, phoneNumber).showComponent(requireActivity())
                    else -> showError(resource.error?.message)
                }
            }
            null -> {}
        }
    }

    fun onTokenDeleteResponse(resource: Resource<*>?) {
        LogHub.verbose("token delete response: ${resource?.status}")
        // Any status other than LOADING, a null resource included, hides the spinner and re-checks
        // the button.
        if (resource?.status != Status.LOADING) setLoading(false)
    }

    /** Stores the session of a signed-in account and leaves the sign-in flow. */
    fun handleAuthentication(result: SuccessfulConnectResult, isSocialLinking: Boolean = false) {
        LogHub.verbose("signed in, new account = ${result.isNewAccount}, linking = $isSocialLinking")
        // Stored before the GoPlay calls, so later reads of the stored accessToken, such as
        // GoPlay.trackBeaconAppInit, see the new session.
        sharedPrefsUtils.putString("accessToken", result.accessToken)
        sharedPrefsUtils.putString("refreshToken", result.refreshToken)
        sharedPrefsUtils.putBoolean("is_goplay_access_token", true)
        GoPlay.getInstance().setAccessToken(result.accessToken)
        GoPlay.getInstance().registerFcmToken(result.accessToken)
        // A new profile source makes GoPlay.loadCurrentEvent build a fresh mapped value on its
        // next call instead of returning the one bound to the old source.
        profileRepo.profileResource = profileRepo.generateProfileResource(true)

        val activity = requireActivity()
        LocalBroadcastManager.getInstance(activity).sendBroadcast(
            Intent("AUTH.AUTH_SIGN_IN_SUCCESS").putExtra("AUTH.AUTH_SIGN_IN_ACTION", true)
        )
        // Started for a result, the activity hands back whether the account is new; otherwise it
        // opens home in a fresh task that holds no sign-in screens. Either way it then finishes.
        if (activity.callingActivity != null) {
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("AUTH_IS_NEW_ACCOUNT", result.isNewAccount))
        } else {
            startActivity(Intent(activity, HomeActivity2::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                // Home sends the language chosen before sign-in to the profile on this action.
                action = "intent_action_login_launch"
                putExtra("AUTH.AUTH_SIGN_IN_SUCCESS", true)
                putExtra("AUTH_IS_NEW_ACCOUNT", result.isNewAccount)
            })
        }
        activity.finish()
    }

    /** Starts linking the social account behind [accessToken] to a phone or email account. */
    fun doLinkingAccount(accessToken: String, socialLoginType: SocialLoginType) {
        // Collected in the fragment's lifecycleScope, so collection lasts until the flow ends or
        // the fragment is destroyed.
        lifecycleScope.launch {
            authViewModel.newLoginGatewayRepo.doAccountLinking(accessToken, socialLoginType).collect { resource ->
                when (resource.status) {
                    Status.LOADING -> setLoading(true)
                    Status.SUCCESS -> {
                        setLoading(false)
                        // A success without data only stops the spinner; with data the linking
                        // fragment gets the same social token.
                        resource.data?.let {
                            showChild(AuthenticationLinkingAccountFragment.buildIntent(it, accessToken, socialLoginType))
                        }
                    }
                    Status.ERROR -> {
                        setLoading(false)
                        showError(resource.error?.message)
                    }
                }
            }
        }
    }

    override fun onLoading() = setLoading(true)

    override fun onError(error: String?) {
        setLoading(false)
        showError(error)
    }

    override fun onSuccess(account: String, socialLoginType: SocialLoginType) {
        lifecycleScope.launch {
            authViewModel.newLoginGatewayRepo.loginWithSocialMedia(socialLoginType, NewGatewayConnectPayload(account))
                .collect { resource ->
                    when (resource.status) {
                        Status.LOADING -> setLoading(true)
                        // The spinner is left as it is, since handleAuthentication finishes the
                        // activity; isSocialLinking keeps its default of false.
                        Status.SUCCESS -> resource.data?.let { handleAuthentication(it) }
                        Status.ERROR -> {
                            setLoading(false)
                            // A 422 here starts linking for the same social token; any other error
                            // toasts its message.
                            if (resource.error?.code == 422) doLinkingAccount(account, socialLoginType)
                            else showError(resource.error?.message)
                        }
                    }
                }
        }
    }

    private fun showChild(fragment: androidx.fragment.app.Fragment) {
        // Each call adds another child over the container, tagged with its class name; earlier
        // children stay in the fragment manager.
        childFragmentManager.beginTransaction()
            .add(R.id.signin_child_container, fragment, fragment.javaClass.canonicalName)
            .commit()
    }

    private fun setLoading(loading: Boolean) {
        val view = view ?: return
        view.findViewById<ProgressBar>(R.id.progress_continue).visibility = if (loading) View.VISIBLE else View.GONE
        // The button comes back only when not loading and the field still holds a number
        // isValidNumber accepts.
        view.findViewById<Button>(R.id.btn_continue).isEnabled = !loading &&
            isValidNumber(
                view.findViewById<CountryPickerComponent>(R.id.country_picker).getCountrySelected(),
                view.findViewById<EditText>(R.id.edit_phone_number).text.toString()
            )
    }

    private fun showError(message: String?) {
        Toast.makeText(requireContext(), message ?: getString(R.string.default_error_body), Toast.LENGTH_SHORT).show()
    }

    companion object {
        const val DEFAULT_COUNTRY_CODE = "+62"
        private const val CLIENT_ID = "YOUR_CLIENT_ID"
        private const val CLIENT_SECRET = "YOUR_CLIENT_SECRET"

        /** A number is accepted when it parses as a valid number of the chosen country code. */
        fun isValidNumber(countryCode: String, phone: String): Boolean = try {
            // Code and number are joined, for example "+62" and "8123" into "+628123", and parsed
            // with an empty default region, so the leading plus must carry the country; blank
            // input is refused and any parse exception yields false.
            val util = PhoneNumberUtil.getInstance()
            phone.isNotBlank() && util.isValidNumber(util.parse("$countryCode$phone", ""))
        } catch (e: Exception) {
            false
        }

        @JvmStatic
        fun dispatchBackClick(fragment: AuthenticationSignInFragment, view: View?) {
            fragment.requireActivity().onBackPressed()
        }

        @JvmStatic
        fun dispatchLoginClick(fragment: AuthenticationSignInFragment, view: View?) {
            fragment.requestLogin()
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun dispatchLoginObserved(fragment: AuthenticationSignInFragment, resource: Resource<*>?) {
            // The cast is unchecked: a Resource holding other data passes here and fails only
            // where onLoginResult reads it as a LoginResponse.
            fragment.onLoginResult(resource as Resource<LoginResponse>?)
        }

        @JvmStatic
        fun dispatchTokenDeleteResponse(fragment: AuthenticationSignInFragment, resource: Resource<*>?) {
            fragment.onTokenDeleteResponse(resource)
        }
    }
}
