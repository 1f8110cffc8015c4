/*
 * Runs an account-management screen that switches between a menu with logout and delete-account
 * entries and a deletion terms page, both shown in one Groupie adapter. updateState keeps four
 * things in step: the state field, the back-press callback, the adapter contents and the toolbar
 * title. Logout shows a confirmation card, then calls signalLogout on the shared view model and
 * navigates up. Deletion runs from the terms item's callback, to a two-action dialog, to
 * deleteAccount, which shows the loader and then either signals logout and leaves or shows an
 * error card. Views are found by hand in onCreateView into a binding that exists only while the
 * view does.
 */
package com.telvazo.android.presentation.manageaccount

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.load.HttpException
import com.obvaria.asphalt.aloha.assets.illustration.Illustration
import com.obvaria.asphalt.aloha.button.AlohaButton
import com.obvaria.asphalt.aloha.card.AlohaCard
import com.obvaria.asphalt.aloha.card.AlohaCardFactory
import com.obvaria.asphalt.aloha.card.CardEventListener
import com.obvaria.asphalt.aloha.illustration.AlohaIllustrationView
import com.obvaria.asphalt.aloha.text.AlohaTextView
import com.telvazo.android.R
import com.telvazo.android.common.utils.createAlohaErrorDialog
import com.telvazo.android.data.throwable.UniverseAPIException
import com.telvazo.android.presentation.home.activity.HomeActivity2
import com.telvazo.android.presentation.home.viewmodel.SharedViewModel2
import com.telvazo.common.dialog.TwoActionDialogFragment
import app.support.AccountMenuItem
import app.support.AnalyticsEvent14
import app.support.AuthSession
import app.support.EventSink
import app.support.BaseFragment
import app.support.BaseListItem
import app.support.ApiResult
import app.support.DeleteAccountViewModel
import app.support.ListItemViewHolder
import app.support.LoaderLayoutBinding
import app.support.LogHub
import app.support.ManageAccountBinding
import app.support.MenuConfig
import app.support.MenuItemModel
import app.support.TermsCallbacks
import app.support.TrackedEvent
import com.xwray.groupie.GroupAdapter
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * State, the item lists and the adapter live in the fragment instance rather than the view, so
 * they survive onDestroyView and are reused when the view is recreated.
 */
class ManageAccountFragment : BaseFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; the !! uses in onViewCreated and
     * onPositiveClicked depend on running inside that window.
     */
    private var binding: ManageAccountBinding? = null
    private val sharedViewModel: SharedViewModel2 by activityViewModels()
    /**
     * Read again in onViewCreated to choose the toolbar title, so a recreated view shows the title
     * for the page that was open.
     */
    private var state = State.FIRST_PAGE
    /**
     * Kept so the card's own callbacks can dismiss it; it is set back to null whenever the card is
     * dismissed.
     */
    private var deleteAccountCard: AlohaCard? = null
    private var logoutDialogCard: AlohaCard? = null

    /**
     * Declared lateinit, so any access before injection throws
     * UninitializedPropertyAccessException; only deleteAccount uses it.
     */
    @Inject
    lateinit var accountDeletionOTPViewModel: DeleteAccountViewModel
    /**
     * Both lists are assigned in onCreate before the first updateState call, and updateState reads
     * them, so it must not run earlier.
     */
    private lateinit var firstMenuItems: List<MenuItemModel>
    private lateinit var termsAndConditionsItems: List<BaseListItem<*>>
    /**
     * Serves both as the last row of the terms list and as the holder of the lambdas that
     * onViewCreated assigns.
     */
    private val termsCallbacks = TermsCallbacks()
    /**
     * Outlives each view; onViewCreated attaches it to the RecyclerView and onDestroyView detaches
     * it.
     */
    private val adapter = GroupAdapter<ListItemViewHolder>()
    /**
     * Starts disabled, and updateState enables it only off the first page, so back presses on the
     * first page go to other handlers as usual.
     */
    private val backPressCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            if (state != State.FIRST_PAGE) {
                updateState(State.FIRST_PAGE)
            }
        }
    }

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The logout row inflates its confirmation layout with no parent and throws
        // NullPointerException for any missing ID, but only the two buttons are kept. The root
        // must be a ConstraintLayout or the cast throws. The delete row tracks AnalyticsEvent14
        // with the user ID, or an empty string when it is null, and the value 2, then switches to
        // the terms page.
        firstMenuItems = listOf(
            MenuItemModel(
                AccountMenuItem(
                    title = getString(R.string.logout_menu_title),
                    description = getString(R.string.logout_menu_message),
                    iconRes = R.drawable.ic_logout_white,
                    onClick = {
                        val dialogView =
                            layoutInflater.inflate(R.layout.layout_logout_confirmation, null)
                        dialogView.findViewById<Guideline>(R.id.center_guideline)
                            ?: throw NullPointerException("Missing required view with ID: " + dialogView.resources.getResourceName(R.id.center_guideline))
                        val logoutCancel = dialogView.findViewById<AlohaButton>(R.id.logout_cancel)
                            ?: throw NullPointerException("Missing required view with ID: " + dialogView.resources.getResourceName(R.id.logout_cancel))
                        val logoutConfirm = dialogView.findViewById<AlohaButton>(R.id.logout_confirm)
                            ?: throw NullPointerException("Missing required view with ID: " + dialogView.resources.getResourceName(R.id.logout_confirm))
                        dialogView.findViewById<AlohaIllustrationView>(R.id.logout_illustration)
                            ?: throw NullPointerException("Missing required view with ID: " + dialogView.resources.getResourceName(R.id.logout_illustration))
                        dialogView.findViewById<AlohaTextView>(R.id.logout_title)
                            ?: throw NullPointerException("Missing required view with ID: " + dialogView.resources.getResourceName(R.id.logout_title))
                        dialogView.findViewById<Barrier>(R.id.top_barrier)
                            ?: throw NullPointerException("Missing required view with ID: " + dialogView.resources.getResourceName(R.id.top_barrier))
                        val dialogRoot = dialogView as ConstraintLayout

                        logoutDialogCard = AlohaCardFactory.getDialogCard(
                            requireActivity(),
                            dialogRoot
                        )

                        logoutDialogCard?.show()

                        logoutCancel.setOnClickListener {
                            // Cancel only closes the card; nothing is signalled.
                            logoutDialogCard?.dismiss()
                        }

                        logoutConfirm.setOnClickListener {
                            // Navigation happens first, then signalLogout with the reason string,
                            // and only then is the card dismissed.
                            findNavController().navigateUp()
                            sharedViewModel.signalLogout("LOGOUT_INTENTIONAL")
                            logoutDialogCard?.dismiss()
                        }

                    }
                )
            ),
            MenuItemModel(
                AccountMenuItem(
                    title = getString(R.string.delete_account_menu_title),
                    description = getString(R.string.delete_account_menu_message),
                    iconRes = R.drawable.ic_delete_white,
                    onClick = {
                        EventSink.tracker?.track(
                            AnalyticsEvent14(
                                AuthSession.getUserId() ?: "",
                                2
                            )
                        )
                        updateState(state = State.DELETE_TERMS_AND_CONDITIONS)
                    }
                )
            )
        )
        // Five text sections, the first with an empty title, followed by termsCallbacks as a sixth
        // row; updateState adds them in this order.
        termsAndConditionsItems = listOf(
            MenuItemModel(
                AccountMenuItem(
                    title = "",
                    description = getString(R.string.tnc_section_one_message),
                )
            ),
            MenuItemModel(
                AccountMenuItem(
                    title = getString(R.string.tnc_section_two_title),
                    description = getString(R.string.tnc_section_two_message),
                )
            ),
            MenuItemModel(
                AccountMenuItem(
                    title = getString(R.string.tnc_section_three_title),
                    description = getString(R.string.tnc_section_three_message),
                )
            ),
            MenuItemModel(
                AccountMenuItem(
                    title = getString(R.string.tnc_section_four_title),
                    description = getString(R.string.tnc_section_four_message),
                )
            ),
            MenuItemModel(
                AccountMenuItem(
                    title = getString(R.string.tnc_section_five_title),
                    description = getString(R.string.tnc_section_five_message),
                )
            ),
            termsCallbacks,
        )


        // Binding is still null here, so updateState skips the title: a safe-call assignment on
        // null does not evaluate its right side. onViewCreated sets the title instead. This call
        // also leaves backPressCallback disabled.
        updateState(State.FIRST_PAGE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_manage_account, container, false)
        // Each lookup throws NullPointerException naming the missing resource, so a layout change
        // fails here at once rather than later.
        val rvProfile = view.findViewById<RecyclerView>(R.id.account_menu_rv)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.account_menu_rv))
        val loader = view.findViewById<View>(R.id.loader_layout)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.loader_layout))
        // The animation view is only checked for presence; it is not stored.
        if (loader.findViewById<LottieAnimationView>(com.telvazo.common.R.id.lav_loader) == null) {
            throw NullPointerException("Missing required view with ID: " + loader.resources.getResourceName(com.telvazo.common.R.id.lav_loader))
        }
        // The loader root must be a FrameLayout, or this cast throws ClassCastException.
        val loaderBinding = LoaderLayoutBinding(loader as FrameLayout)
        // The toolbar is looked up only to confirm that it exists.
        view.findViewById<Toolbar>(R.id.toolbar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar))
        val toolbarBackBtn = view.findViewById<AppCompatImageButton>(R.id.toolbar_back_btn)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar_back_btn))
        val toolbarTitle = view.findViewById<AlohaTextView>(R.id.toolbar_title)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar_title))


        // The inflated root must be a ConstraintLayout for this cast to succeed.
        binding = ManageAccountBinding(
            view as ConstraintLayout,
            rvProfile,
            loaderBinding,
            toolbarBackBtn,
            toolbarTitle
        )

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A clickable, focusable loader consumes touches, so while it is visible the list beneath
        // cannot be tapped.
        binding!!.loaderLayout.root.isClickable = true
        binding!!.loaderLayout.root.isFocusable = true


        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // added again on each new view; its enabled flag keeps the value updateState gave it.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)


        // Needed because the updateState call in onCreate ran before the binding existed, and
        // because a recreated view must show the title for the current state.
        binding?.toolbarTitle?.text = when (state) {
            State.FIRST_PAGE -> requireContext().getString(R.string.manage_account_toolbar_title)
            State.DELETE_TERMS_AND_CONDITIONS -> requireContext().getString(R.string.manage_account_delete_question_title)
        }

        binding!!.accountMenuRv.adapter = adapter
        // Goes straight to navigateUp and bypasses backPressCallback, so from the terms page it
        // leaves the screen instead of returning to the menu.
        binding!!.toolbarBackBtn.setOnClickListener { findNavController().navigateUp() }

        // Tracks TrackedEvent with the value 1 only when the box becomes checked; unchecking sends
        // nothing.
        termsCallbacks.onCheckedChanged = { isChecked ->
            if (isChecked) {
                //track
                EventSink.tracker?.track(
                    TrackedEvent(
                        AuthSession.getUserId() ?: "",
                        1
                    )
                )
            }
        }

        // Uses binding!!, so it must only run while the view exists; the dialog's positive button
        // calls it just before deleteAccount.
        val onPositiveClicked = {
            // delete confirmed
            //track
            EventSink.tracker?.track(
                AnalyticsEvent14(
                    AuthSession.getUserId() ?: "",
                    2
                )
            )
            binding!!.loaderLayout.root.visibility = View.VISIBLE
        }

        // Builds the dialog's arguments under string keys and adds the dialog through a fragment
        // transaction, tagged with the class's simple name.
        termsCallbacks.onDeleteAccountClicked = {
            parentFragmentManager.commit {
                val dialogArguments = bundleOf(
                    "Illustration" to Illustration.PLAY_SPOT_HERO_LIMIT_EXCEEDED,
                    "Title" to getString(R.string.delete_account_menu_title),
                    "Description" to getString(R.string.delete_account_menu_message),
                    "PositiveButtonText" to getString(R.string.delete_account_yes_delete),
                    "NegativeButtonText" to getString(R.string.cancel),
                    "IsPositiveButtonIsDestructive" to true
                )
                // Both listeners disable the dialog's own back callback and dismiss its card; only
                // the positive one also shows the loader and starts deletion.
                val twoActionDialog = TwoActionDialogFragment().apply {
                    arguments = dialogArguments
                    this.positiveListener = {
                        onPositiveClicked.invoke()
                        deleteAccount()
                        this.backPressedCallback?.isEnabled = false
                        this.card?.dismiss()
                    }
                    this.negativeListener = {
                        this.backPressedCallback?.isEnabled = false
                        this.card?.dismiss()
                    }
                }
                // add with a tag and no container ID adds a fragment with no container view;
                // commit schedules the transaction rather than running it immediately.
                add(twoActionDialog, TwoActionDialogFragment::class.java.simpleName)
            }
        }

        // On a ComponentActivity this goes through onBackPressedDispatcher, so on the terms page
        // the enabled backPressCallback returns to the first page.
        termsCallbacks.onBackClicked = {
            requireActivity().onBackPressed()
        }

    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached first and the RecyclerView is not kept
        // reachable through it.
        binding?.accountMenuRv?.adapter = null
        binding = null
        super.onDestroyView()
    }

    /**
     * Launched in the fragment's lifecycleScope, not the view's, so the request can finish after
     * the view is gone; that is why the binding is reached with ?. throughout.
     */
    private fun deleteAccount() {
        lifecycleScope.launch {
            when (val result =
                accountDeletionOTPViewModel.deleteAccountContract.deleteAccount()) {

                is ApiResult.Success -> {
                    // The loader is hidden on both branches because the positive dialog action
                    // showed it before the call.
                    binding?.loaderLayout?.root?.visibility = View.GONE

                    // Tracks AnalyticsEvent14 with the value 15 on success.
                    EventSink.tracker?.track(
                        AnalyticsEvent14(
                            AuthSession.getUserId() ?: "",
                            15
                        )
                    )

                    // Resets to the first page before signalLogout and navigation. The activity
                    // cast that follows throws ClassCastException if the host is not
                    // HomeActivity2.
                    updateState(State.FIRST_PAGE)

                    (requireActivity() as HomeActivity2).sharedViewModel
                        .signalLogout("LOGOUT_AFTER_DELETE_ACCOUNT")

                    findNavController().navigateUp()

                }

                is ApiResult.Failure -> {
                    binding?.loaderLayout?.root?.visibility = View.GONE
                    // Every failure uses the same title; only the message varies.
                    val errorTitle = getString(R.string.feature_under_development_title)
                    // Chooses the message by exception type. UniverseAPIException uses its
                    // errorCode in the formatted server message. An HttpException with 404 gives
                    // the under-development message, while 500, for example, gives the HTTP
                    // message formatted with 500. IOException means no connection. Anything else
                    // gives "Error " plus the message, which reads "Error null" when the message
                    // is null.
                    val errorMessage: String =
                        when (val exception: Throwable = result.exception) {
                            is UniverseAPIException -> getString(
                                R.string.server_error_message_formatted,
                                exception.errorCode
                            )

                            is HttpException -> {
                                val httpCode = exception.statusCode
                                if (httpCode == 404) {
                                    getString(R.string.feature_under_development_message)
                                } else {
                                    getString(R.string.http_error_message_formatted, httpCode)
                                }
                            }

                            is IOException -> {
                                getString(R.string.no_connection_error_message)
                            }

                            else -> "Error ${exception.message}"
                        }

                    // The button lambda dismisses the card and clears the reference.
                    deleteAccountCard = createAlohaErrorDialog(
                        activity = requireActivity(),
                        title = errorTitle,
                        message = errorMessage
                    ) {
                        deleteAccountCard?.dismiss()
                        deleteAccountCard = null
                    }
                    // Clears the reference however the card is dismissed, including dismissals
                    // that bypass the button.
                    deleteAccountCard?.setCardEventListener(object :
                        CardEventListener {
                        override fun onCardDismiss(dismissedFromUser: Boolean) {
                            super.onCardDismiss(dismissedFromUser)
                            deleteAccountCard = null
                        }
                    })
                    deleteAccountCard?.show()
                }

            }
        }
    }

    /**
     * Public and callable at any time after onCreate. When the view is absent it still swaps the
     * state, the callback flag and the items; only the title waits for onViewCreated.
     */
    fun updateState(state: State) {
        this.state = state
        // Keeps the callback enabled exactly while a non-first page is shown, so a system back
        // press returns to the menu.
        backPressCallback.isEnabled = (state != State.FIRST_PAGE)
        val items = when (state) {
            State.FIRST_PAGE -> firstMenuItems
            State.DELETE_TERMS_AND_CONDITIONS -> {
                termsAndConditionsItems
            }
        }

        LogHub.debug("populating list by state $state")
        // The old rows are removed before the new ones are added, so the two pages never appear
        // together.
        adapter.clear()

        // Append the groups; each is observed by the adapter and its range is notified
        if (items.any { it == null }) {
            // Thrown after clear, so the list would stay empty if this ever fired.
            throw RuntimeException("List of groups can't contain null!")
        }
        // Added one by one in list order, which sets the on-screen order.
        items.forEach { adapter.add(it) }

        //toolbar title update
        binding?.toolbarTitle?.text = when (state) {
            State.FIRST_PAGE -> requireContext().getString(R.string.manage_account_toolbar_title)
            State.DELETE_TERMS_AND_CONDITIONS -> requireContext().getString(R.string.manage_account_delete_question_title)
        }
    }

    enum class State {
        FIRST_PAGE,
        DELETE_TERMS_AND_CONDITIONS
    }

    /**
     * Overrides the BaseFragment hook with a MenuConfig whose menuResId is set to -1.
     */
    override fun setupToolbar(): MenuConfig? {
        return MenuConfig.Builder().apply {
            menuResId = -1
        }.build()
    }

    companion object {
        const val requestCode = 0
    }
}
