/*
 * Shows the user's profile for editing, lets the name and username be changed and saved, and asks
 * for confirmation before leaving with unsaved edits. onCreateView inflates the layout and builds
 * the binding view by view, and onViewCreated styles the fields, wires text watchers into two
 * state flows and starts three collectors. One collector fills the fields from the view model's
 * profile state, and the other two compare that state with the typed text to switch the back-press
 * guard and the save button. Saving awaits updateProfile, then either finishes the activity with
 * RESULT_OK or shows an error. The binding lives only between onCreateView and onDestroyView.
 */
package com.telvazo.android.presentation.editprofile

import android.view.ContextThemeWrapper
import android.app.Activity.RESULT_OK
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.widget.TextViewCompat
import app.support.AnalyticsEvent
import app.support.BaseInjectedFragment
import app.support.CountryPickerLayoutListener
import app.support.EditProfileBinding
import app.support.EditProfileExitClicked
import app.support.EditProfileSaveClicked
import app.support.EditProfileSaveFailedClicked
import app.support.EditProfileSaveSuccessClicked
import app.support.EventLogger2
import app.support.EventSink
import app.support.NavigationClickListener
import app.support.ViewFinder2
import app.support.ViewModelFactory2
import com.obvaria.asphalt.aloha.alert.AlohaAlert
import com.obvaria.asphalt.aloha.assets.icon.Icon
import com.obvaria.asphalt.aloha.button.AlohaButton
import com.obvaria.asphalt.aloha.inputfield.AlohaInputField
import com.obvaria.asphalt.aloha.navbar.AlohaNavBar
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.telvazo.android.R
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class EditProfileFragment : BaseInjectedFragment(), EventLogger2 {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so the destroyed view hierarchy is not
     * held; every access uses !!, which throws outside that window.
     */
    private var binding: EditProfileBinding? = null

    @Inject
    lateinit var provider: ViewModelFactory2<EditProfileViewModel>

    @Inject
    lateinit var goPlayEventsTracker: EventSink

    /**
     * Assigned in onViewCreated; onConfirmExit reads it, so a confirmation can only complete after
     * the view has been set up.
     */
    private lateinit var backPressedCallback: OnBackPressedCallback

    private val viewModel: EditProfileViewModel by viewModels { provider }
    /**
     * Keeps repeated save failures from stacking alerts and hide timers while one alert is on
     * screen.
     */
    private var isAlertShowing = false

    /**
     * Latest typed text. Both start empty, so the save button stays disabled until text arrives,
     * either typed or from setText when the profile loads.
     */
    private val usernameFlow = MutableStateFlow("")
    private val nameFlow = MutableStateFlow("")

    override fun logEvent(event: AnalyticsEvent) = goPlayEventsTracker.track(event)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog restored after recreation comes back without its onConfirm lambda, so it is
        // looked up by the same tag used when it is added and reattached.
        val fragment = childFragmentManager.findFragmentByTag("CloseConfirmation")
        if (fragment is CloseConfirmationEditProfileFragment) {
            fragment.onConfirm = ::onConfirmExit
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflating through a cloned inflater applies the pink dark theme to these views whatever
        // the activity's theme is.
        val themedInflator = inflater.cloneInContext(
            ContextThemeWrapper(
                requireContext(),
                R.style.AsphaltAloha_PinkThemeDark
            )
        )

        val view = themedInflator.inflate(R.layout.fragment_edit_profile, container, false)

        // Binding is resolved by hand; the first view missing from the layout aborts inflation
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val emailField = ViewFinder2.findChildViewById(R.id.email_field, view) as AlohaInputField?
            ?: missingView(R.id.email_field)
        val emailValue = ViewFinder2.findChildViewById(R.id.email_value, view) as EditText?
            ?: missingView(R.id.email_value)
        val failAlert = ViewFinder2.findChildViewById(R.id.fail_alert, view) as AlohaAlert?
            ?: missingView(R.id.fail_alert)
        // Looked up only so a layout without it fails early; it is not passed into the binding.
        ViewFinder2.findChildViewById(R.id.name_field, view) as AlohaInputField?
            ?: missingView(R.id.name_field)
        val nameValue = ViewFinder2.findChildViewById(R.id.name_value, view) as EditText?
            ?: missingView(R.id.name_value)
        val phoneField = ViewFinder2.findChildViewById(R.id.phone_field, view) as AlohaInputField?
            ?: missingView(R.id.phone_field)
        val phoneValue = ViewFinder2.findChildViewById(R.id.phone_value, view) as EditText?
            ?: missingView(R.id.phone_value)
        val saveButton = ViewFinder2.findChildViewById(R.id.save_button, view) as AlohaButton?
            ?: missingView(R.id.save_button)
        val toolbar = ViewFinder2.findChildViewById(R.id.toolbar, view) as AlohaNavBar?
            ?: missingView(R.id.toolbar)
        val usernameField = ViewFinder2.findChildViewById(R.id.username_field, view) as AlohaInputField?
            ?: missingView(R.id.username_field)
        val usernameValue = ViewFinder2.findChildViewById(R.id.username_value, view) as EditText?
            ?: missingView(R.id.username_value)

        // Assumes the layout's root is a ConstraintLayout; any other root throws
        // ClassCastException here.
        val root = view as ConstraintLayout
        // Arguments are positional, so their order must match the EditProfileBinding constructor.
        binding = EditProfileBinding(
            root, emailField, emailValue, failAlert, nameValue, phoneField,
            phoneValue, saveButton, toolbar, usernameField, usernameValue
        )
        return root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Makes the inner view with id alert visible; failAlert itself is then shown and hidden
        // only through showAlert and hideAlert.
        binding!!.failAlert.findViewById<View>(R.id.alert).visibility = View.VISIBLE

        val saveButtonContainer = binding!!.saveButton.findViewById<LinearLayout>(R.id.ll_button_container)
        // Stretches the button's inner container to full width; if the button has no such child,
        // this step is skipped.
        saveButtonContainer?.let { container ->
            val params = container.layoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            container.layoutParams = params
        }

        TextViewCompat.setTextAppearance(binding!!.nameValue, R.style.BodySmallStaticWhite)
        TextViewCompat.setTextAppearance(binding!!.usernameValue, R.style.BodySmallStaticWhite)
        // Email and phone get the inactive style and no clear button, unlike name and username.
        TextViewCompat.setTextAppearance(binding!!.emailValue, R.style.BodySmallInactive)
        binding!!.emailField.disableClearButton()
        TextViewCompat.setTextAppearance(binding!!.phoneValue, R.style.BodySmallInactive)
        binding!!.phoneField.disableClearButton()

        binding!!.phoneField.addOnLayoutChangeListener(CountryPickerLayoutListener(binding!!.phoneField))
        // This watcher also fires on setText from the profile collector, so usernameFlow picks up
        // the loaded value and the change check below starts out false.
        binding!!.usernameValue.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
            override fun afterTextChanged(textEdit: Editable?) {
                // Clears an earlier "already used" error as soon as the username is edited.
                binding!!.usernameField.hideError()
                usernameFlow.value = textEdit.toString()
            }
        })

        binding!!.nameValue.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
            override fun afterTextChanged(textEdit: Editable?) {
                nameFlow.value = textEdit.toString()
            }
        })

        binding!!.toolbar.showNavigationIcon(Icon.NAVIGATION_24_BACK, NavigationClickListener(this, 1))

        binding!!.saveButton.setOnClickListener {
            // The user id falls back to an empty string when no profile has loaded yet.
            logEvent(EditProfileSaveClicked(viewModel.profileState.value?.userId.orEmpty(), 2))
            // Launched in the view's lifecycle scope, so the save is cancelled with the view and
            // binding!! after the suspend call sees a live binding.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main.immediate) {
                binding!!.saveButton.showLoader()
                // Inputs are locked while the request runs, so the screen shows exactly the values
                // sent, and they are unlocked whatever the result.
                binding!!.nameValue.isEnabled = false
                binding!!.usernameValue.isEnabled = false
                val result = viewModel.updateProfile(newUsername = usernameFlow.value, newStoreName = nameFlow.value)
                binding!!.saveButton.hideLoader()
                binding!!.nameValue.isEnabled = true
                binding!!.usernameValue.isEnabled = true

                when (result) {
                    is ProfileResult.Success -> {
                        logEvent(EditProfileSaveSuccessClicked(viewModel.profileState.value?.userId.orEmpty(), 2))
                        // RESULT_OK tells the calling activity that the profile changed before
                        // this activity closes.
                        requireActivity().setResult(RESULT_OK)
                        requireActivity().finish()
                    }
                    is ProfileResult.Failure -> {
                        logEvent(EditProfileSaveFailedClicked(viewModel.profileState.value?.userId.orEmpty(), 2))
                        // A taken username becomes an inline error on its field; any other failure
                        // shows the alert for 3000 ms.
                        when (result.error) {
                            is UsernameAlreadyUsedException -> binding!!.usernameField.showError(getString(R.string.edit_profile_username_already_used))
                            else -> {
                                // A second failure inside those 3 seconds shows no new alert and
                                // starts no new timer, so the alert hides 3 seconds after the
                                // first.
                                if (!isAlertShowing) {
                                    binding!!.failAlert.showAlert()
                                    isAlertShowing = true
                                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main.immediate) {
                                        delay(3000L)
                                        binding!!.failAlert.hideAlert()
                                        isAlertShowing = false
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Registered disabled and bound to the view lifecycle; the change collector enables it
        // only while edits differ from the profile, and then back press adds the confirmation
        // dialog instead of leaving.
        backPressedCallback = requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, enabled = false) {
            childFragmentManager.beginTransaction()
                .add(CloseConfirmationEditProfileFragment().apply {
                    onConfirm = ::onConfirmExit
                }, "CloseConfirmation")
                .commit()
        }

        // Populate all fields
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            // Collects only while the view is at least STARTED; null states are skipped, and
            // distinctUntilChanged avoids refilling fields with an equal state.
            viewModel.profileState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .distinctUntilChanged()
                .flowOn(Dispatchers.Default)
                .collectLatest { userData ->
                    userData?.let {
                        binding!!.usernameValue.setText(userData.username, TextView.BufferType.NORMAL)
                        binding!!.nameValue.setText(userData.name, TextView.BufferType.NORMAL)
                        binding!!.emailValue.setText(userData.email, TextView.BufferType.NORMAL)

                        // A leading plus is added so parsing with a null region reads the number
                        // as international. For example, "447911123456" becomes "+447911123456",
                        // with country code 44, region "GB" and national number 7911123456.
                        // Unparseable numbers leave the phone text unchanged.
                        userData.phone?.let {
                            val phoneUtil = PhoneNumberUtil.getInstance()
                            val phone = try {
                                var phoneWithPlus = it
                                if (!phoneWithPlus.startsWith('+')) {
                                    phoneWithPlus = "+$phoneWithPlus"
                                }
                                phoneUtil.parse(phoneWithPlus, null)
                            } catch (e: NumberParseException) {
                                null
                            }
                            phone?.let { parsedPhone ->
                                val countryIso = phoneUtil.getRegionCodeForCountryCode(parsedPhone.countryCode)
                                binding!!.phoneField.setCountryCode("+${parsedPhone.countryCode}", countryIso)

                                binding!!.phoneValue.setText(parsedPhone.nationalNumber.toString(), TextView.BufferType.NORMAL)
                            }
                        }
                        // Phone and email fields are hidden when their value is null or blank,
                        // even if parsing above failed.
                        binding!!.phoneField.isVisible = userData.phone?.isNotBlank() == true
                        binding!!.emailField.isVisible = userData.email?.isNotBlank() == true
                    }
                }
        }

        // Enable back press callback while input fields has been changed
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            // Emits only once a profile exists, and is true if either field differs from it. For
            // example, loaded username "ann" and typed "anna" enable the guard, and typing back to
            // "ann" disables it again.
            combine(
                viewModel.profileState.filterNotNull(),
                usernameFlow,
                nameFlow
            ) { userData, usernameInput, nameInput ->
                userData.username != usernameInput || userData.name != nameInput
            }.distinctUntilChanged()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .flowOn(Dispatchers.Default)
                .collectLatest { isChanged ->
                    backPressedCallback.isEnabled = isChanged
                }
        }

        // Enable save button while input fields are not blank
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            // Save is enabled only when both name and username hold non-whitespace text; "  "
            // counts as blank.
            combine(
                nameFlow.map { it.isNotBlank() },
                usernameFlow.map { it.isNotBlank() }

            ) { isNotEmptyName, isNotEmptyUsername ->
                isNotEmptyName && isNotEmptyUsername
            }.distinctUntilChanged()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .flowOn(Dispatchers.Default)
                .collectLatest { isRequiredFieldIsValid ->
                    binding!!.saveButton.isEnabled = isRequiredFieldIsValid
                }
        }
    }

    /**
     * Called when the dialog is confirmed: logs the exit, then removes the guard before
     * re-dispatching back, so that press is not intercepted again and reaches the next handler.
     */
    private fun onConfirmExit() {
        logEvent(EditProfileExitClicked(viewModel.profileState.value?.userId.orEmpty(), 2))
        backPressedCallback.remove()
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
