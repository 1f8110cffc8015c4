package com.telvazo.live.legacy.features.dialog

import app.support.ClickDispatcher8
import app.support.FragmentAuthenticationVerifyAccountBinding
import app.support.SharedPrefsUtils
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.obvaria.asphalt.aloha.card.AlohaCard
import com.obvaria.asphalt.aloha.card.AlohaCardFactory
import com.obvaria.asphalt.aloha.card.CardEventListener
import com.telvazo.common.ext.addWindowInsetsListener
import com.telvazo.live.legacy.R

/**
 * Asks a new account for its name in an AlohaCard dialog (AuthDialogLauncher adds it after a
 * sign-in that created the account). The name is saved through the event repository; the fragment
 * removes itself once the card is dismissed.
 */
class AuthenticationVerifyAccountFragment : Fragment(), CardEventListener {

    companion object {
        const val DEFAULT_FLAG = 0

        /** The back button closes the card without saving a name. */
        @JvmStatic
        fun onBackButtonClick(fragment: AuthenticationVerifyAccountFragment) {
            fragment.alohaCard.dismiss()
        }
    }

    var binding: FragmentAuthenticationVerifyAccountBinding? = null
    lateinit var alohaCard: AlohaCard
    var sharedPrefs: SharedPrefsUtils? = null

    override fun onCardDismiss(isUserAction: Boolean) {
        super.onCardDismiss(isUserAction)
        parentFragmentManager.beginTransaction().remove(this).commit()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val theme = ContextThemeWrapper(requireContext(), R.style.AppTheme)
        val root = LayoutInflater.from(theme).inflate(R.layout.fragment_authentication_verify_account, container, false)
        val binding = FragmentAuthenticationVerifyAccountBinding.bind(root)
        this.binding = binding
        alohaCard = AlohaCardFactory.getDialogCard(requireActivity(), root)
        alohaCard.cardEventListener = this
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initSharedPrefs()
        binding!!.apply {
            btnBack.setOnClickListener(ClickDispatcher8(this@AuthenticationVerifyAccountFragment, 13))
            btnPositive.setOnClickListener { updateProfileName() }
            root.addWindowInsetsListener(setupViewInsetsListener)
        }
        alohaCard.show { showKeyboard() }
    }

    override fun onDestroyView() {
        // Cleared first so this dismissal does not commit a second removal.
        alohaCard.cardEventListener = null
        alohaCard.dismiss()
        super.onDestroyView()
        binding = null
    }

    fun setLoading(isLoading: Boolean) {
        binding!!.progress.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    fun setInputsEnabled(enabled: Boolean) {
        binding!!.nameInput.isEnabled = enabled
        binding!!.btnPositive.isEnabled = enabled
    }
}
