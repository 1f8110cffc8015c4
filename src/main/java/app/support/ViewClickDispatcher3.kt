/*
 * Routes a view click to one of several screens or list views, picked by the integer id given at
 * construction. target is cast to the type that id expects, so a target and id that don't match
 * throw ClassCastException on click. Most branches forward to the target's own handler or optional
 * callback; a null callback makes the click do nothing. Any id other than 0 to 13 reaches the
 * final branch, which toggles the media player.
 */
package app.support

import android.app.DatePickerDialog
import android.content.Intent
import android.view.View
import com.telvazo.android.auth.ui.mergeAccount.AuthenticationLinkingAccountFragment
import com.telvazo.android.presentation.home.adapter.epoxy.l2.MyRentalsEpoxyView
import com.telvazo.android.presentation.home.adapter.viewholder.l2.ItemVideoCardViewHolder
import com.telvazo.android.presentation.home.fragment.HomeProfileFragment2
import com.telvazo.android.presentation.inAppPurchase.activity.InAppPurchaseActivity
import com.telvazo.android.presentation.manageaccount.ManageAccountFragment
import com.telvazo.android.presentation.update.ForceSoftUpdateHelper
import com.telvazo.live.legacy.custom.adapter.epoxy.PrivyChallengeFieldEpoxyView
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamPrivateChat
import com.telvazo.live.legacy.features.livestream.cohost.epoxy.EmptyCoHostEpoxyView
import com.telvazo.live.legacy.features.livestream.giftlist.epoxy.history.GiftHistoryEpoxyView
import com.telvazo.live.legacy.features.livestream.video.LiveStreamVideoFragment
import com.telvazo.live.legacy.features.profile.StreamerProfileFragment
import com.telvazo.live.legacy.features.recordedevent.header.RecordedEventHeaderFragment
import com.telvazo.live.legacy.features.recordedevent.mediaplayer.BrightcoveMediaPlayerFragment
import com.telvazo.live.legacy.features.dialog.AuthenticationSuccessDialogFragment
import java.util.Calendar
import android.view.View.OnClickListener

public class ViewClickDispatcher3(
    private val target: Any,
    private val id: Int
) : OnClickListener {
  override fun onClick(view: View?) {
    when (id) {
    // Retries when the last attempt failed with a social-login error, and starts a fresh linking
    // otherwise.
    0 -> (target as AuthenticationLinkingAccountFragment).run { if (isSocialLoginError) retryLinking() else doLinking() }

      1 -> {
        val rentalsView: MyRentalsEpoxyView = target as MyRentalsEpoxyView
        // Forwards to the anchor listener with anchorButton as the clicked view rather than the
        // view that was actually clicked.
        rentalsView.anchorClickListener?.onClick(rentalsView.anchorButton)
      }

      // Always throws: the holder never assigns the video view this click reads.
      2 -> {
        target as ItemVideoCardViewHolder
        throw UninitializedPropertyAccessException("lateinit property videoView has not been initialized")
      }

      3 -> {
        val profileFragment: HomeProfileFragment2 = target as HomeProfileFragment2
        profileFragment.startActivity(Intent(profileFragment.context, InAppPurchaseActivity::class.java))
        // The purchase screen is launched first, then the dialog component is removed; a null
        // component skips the removal.
        profileFragment.dialogComponent?.removeComponent()
      }

  4 -> {
      val manageAccountFragment: ManageAccountFragment = target as ManageAccountFragment
      // Leaves the account screen through the host activity's back handling.
      manageAccountFragment.requireActivity().onBackPressed()
    }

  5 -> {
      val updateHelper: ForceSoftUpdateHelper = target as ForceSoftUpdateHelper
      // Invokes the dismiss callback if one is set.
      updateHelper.dismissCallback?.invoke()
    }

  6 -> {
      val challengeFieldView: PrivyChallengeFieldEpoxyView = target as PrivyChallengeFieldEpoxyView
      // The picker opens on today's date. Calendar.MONTH is zero-based, and DatePickerDialog
      // expects that as well, so 15 March arrives as year, 2, 15.
      val c: Calendar = Calendar.getInstance()
      val day: Int = c.get(Calendar.DAY_OF_MONTH)
      val month: Int = c.get(Calendar.MONTH)
      val year: Int = c.get(Calendar.YEAR)
      val datePickerDialog: DatePickerDialog = DatePickerDialog(challengeFieldView.context,
        DateSetListener(challengeFieldView), year, month, day)
      datePickerDialog.show()
    }

  7 -> {
      val dialog = target as AuthenticationSuccessDialogFragment
      // Closes alohaCard, not the dialog fragment itself.
      dialog.alohaCard.dismiss()
    }

  8 -> {
      val chat: LiveStreamPrivateChat = target as LiveStreamPrivateChat
      // The pinned entries are cleared before the pinned banner fades out.
      chat.pinnedMerchMap.clear()
      chat.hidePinnedMerch()
    }

  9 -> {
      val coHostView: EmptyCoHostEpoxyView = target as EmptyCoHostEpoxyView
      // Runs the empty co-host slot's optional callback.
      coHostView.cb?.invoke()
    }

  10 -> {
    val giftHistoryView: GiftHistoryEpoxyView = target as GiftHistoryEpoxyView
    // Passes the chip's gift id as it is at click time.
    giftHistoryView.actionOnClickingHistoryItem?.invoke(giftHistoryView.getChipModel().giftItemId)
  }

  11 -> {
      val videoFragment: LiveStreamVideoFragment = target as LiveStreamVideoFragment
      videoFragment.onVideoClick()
    }

  // Hands the click to the profile fragment's display handler.
  12 -> (target as StreamerProfileFragment).onDisplayClicked()

      13 -> {
          val headerFragment: RecordedEventHeaderFragment = target as RecordedEventHeaderFragment
          // Goes through the activity's back-press dispatcher, so registered back callbacks run
          // before the default back action.
          headerFragment.requireActivity().onBackPressedDispatcher.onBackPressed()
      }

  else -> {
      val mediaPlayerFragment: BrightcoveMediaPlayerFragment = target as BrightcoveMediaPlayerFragment
      // Each click flips the player: it pauses if playing and starts otherwise.
      if (mediaPlayerFragment.baseVideoView.isPlaying()) mediaPlayerFragment.baseVideoView.pause()
      else mediaPlayerFragment.baseVideoView.start()
    }
    }
  }
}
