/*
 * Runs one Apple authorization inside a dialog and passes its outcome on at most once. newInstance
 * stores the parameter in the arguments, onCreateView reads it back and loads its authentication
 * URI, and configure supplies the receiver. The delivered flag is shared by onCallback and
 * onDismiss, so only the first result gets through.
 */
package com.telvazo.android.auth.ui.socialLogin.apple.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import app.support.TaskDispatcher
import com.telvazo.android.auth.ui.socialLogin.apple.AppleSignInParameter
import com.telvazo.android.auth.ui.socialLogin.apple.AppleSignInResult

/**
 * Shows Apple's authorization page for [AppleSignInParameter] in a web view, whose
 * [AppleSignInWebViewClient] hands the page's result to [onCallback]; closing the dialog first reports [AppleSignInResult.Cancel].
 */
class AppleSignInWebViewDialogFragment : DialogFragment() {

    /**
     * This callback lives only in this field, not in the arguments, so configure has to be called
     * on the instance being shown, or results reach no one.
     */
    private var callback: ((AppleSignInResult) -> Unit)? = null
    /**
     * Example: Success arrives, delivered becomes true and the owner gets Success. The dismissal
     * that follows calls onCallback(Cancel), which returns at once.
     */
    private var delivered = false

    fun configure(callback: (AppleSignInResult) -> Unit) {
        this.callback = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Throws unless the fragment came from newInstance, since both the arguments and the
        // parameter inside them are required.
        val parameter = requireArguments().getParcelable<AppleSignInParameter>(ARG_PARAMETER)!!
        return WebView(requireContext()).apply {
            settings.javaScriptEnabled = true
            TaskDispatcher(5, this, AppleSignInWebViewClient(parameter, AppleSignInJavascriptCallback(this@AppleSignInWebViewDialogFragment))).run()
            loadUrl(parameter.authenticationUri)
        }
    }

    /** The result of the page: passed on once, then the dialog closes. */
    fun onCallback(result: AppleSignInResult) {
        if (delivered) return
        delivered = true
        callback?.invoke(result)
        if (isAdded) dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onCallback(AppleSignInResult.Cancel)
    }

    companion object {
        private const val ARG_PARAMETER = "apple_sign_in_parameter"

        fun newInstance(parameter: AppleSignInParameter) = AppleSignInWebViewDialogFragment().apply {
            arguments = Bundle().apply { putParcelable(ARG_PARAMETER, parameter) }
        }
    }
}
