/*
 * Starts Apple sign-in by showing a web-view dialog built from a fixed configuration, then turns
 * the dialog's result into listener calls. listen must be called before a result arrives, because
 * with a null listener the result is dropped.
 */
package com.telvazo.android.auth.ui.socialLogin.manager

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.telvazo.android.R
import com.telvazo.android.auth.ui.socialLogin.apple.AppleSignInBody
import com.telvazo.android.auth.ui.socialLogin.apple.AppleSignInCreator
import com.telvazo.android.auth.ui.socialLogin.apple.AppleSignInResult
import com.telvazo.android.data.models.sociallogin.SocialLoginType

class SocialAppleLoginManager(
	val activity: FragmentActivity,
	callbackUrl: String
) :ISocialLoginManager {

	/**
	 * Built once per manager, with the client id taken from resources and the redirect URI from
	 * the constructor.
	 */
	private val configuration: AppleSignInBody = AppleSignInBody.Builder()
		.clientId(activity.getString(R.string.apple_auth_client_id))
		.redirectUri(callbackUrl)
		.responseType(AppleSignInBody.ResponseType.ALL)
		.scope(AppleSignInBody.Scope.ALL)
		.build()

	private var listener: SocialLoginManagerListener? = null

	override fun signIn():Boolean {
		AppleSignInCreator(fragmentManager = activity.supportFragmentManager,fragmentTag ="AppleSignInWebViewDialogFragment",configuration, callback)
			.show()

		return true
	}

	override fun handleActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {

	}

	override fun listen(listener: SocialLoginManagerListener) {
		this.listener = listener
	}

	private val callback : (AppleSignInResult) -> Unit = {
		when(it){
			is AppleSignInResult.Success -> {
				listener?.onSuccess(it.idToken, SocialLoginType.APPLE)
			}
			is AppleSignInResult.Failure -> {
				// A null error message is passed on as an empty string.
				listener?.onError(it.error.message?:"")
			}
			is AppleSignInResult.Cancel -> {
				// Cancellation has no callback of its own and is reported through onError with a
				// fixed message.
				listener?.onError("onCanceled")
			}
		}
	}
}
