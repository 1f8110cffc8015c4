package com.telvazo.live.legacy.features.livestream.messaging

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.gson.JsonObject
import com.telvazo.android.HostApplication
import com.telvazo.android.ShadowCastContext
import com.telvazo.android.SignedIn
import com.telvazo.android.data.models.network.Status
import com.telvazo.live.legacy.features.livestream.LiveStreamExtraDataRepository
import com.telvazo.live.legacy.features.livestream.LiveStreamFragment
import com.telvazo.live.legacy.features.swipe.argument.SwipeupArgument
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The live stream's own screen, started as the swipe page starts it for a started event
 * (LoadDetailCollector: the event detail as "extra_data", the swipe argument as "SWIPE_ARG_KEY").
 */
fun openLiveStream(eventId: String): ActivityController<AppCompatActivity> {
    // A device has an id; Robolectric's has none until it is set.
    Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5e1a2b3c4d5e6f70")
    val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
    val activity = screen.get()
    val detail = runBlocking {
        LiveStreamExtraDataRepository(activity).getDetailForEvent(eventId, "rinak", "", "").first { it.status != Status.LOADING }.let { it.data ?: error("event detail: ${it.error?.message}") }
    }
    // LoadDetailCollector fills in the ticket and link fields before it hands the detail on.
    detail.voucherCode = ""
    detail.barcodeId = ""
    detail.userName = ""
    detail.deeplink = ""
    val argument = SwipeupArgument(detail.id, false, "", "", "", 0L, "", "", true, false, 0L, 0L, detail.title.orEmpty(), "", detail.genre?.split(','),
        eventId, eventId, "explore", "", detail.status)
    activity.supportFragmentManager.beginTransaction()
        .add(android.R.id.content, LiveStreamFragment().apply { arguments = bundleOf("extra_data" to detail, "SWIPE_ARG_KEY" to argument) })
        .commitNow()
    return screen
}

fun <T : Fragment> FragmentManager.findFragment(type: Class<T>): T? {
    for (f in fragments) {
        if (type.isInstance(f)) return type.cast(f)
        f.childFragmentManager.findFragment(type)?.let { return it }
    }
    return null
}

fun View.texts(): String = when (this) {
    is TextView -> "$text\n"
    is ViewGroup -> (0 until childCount).joinToString("") { getChildAt(it).texts() }
    else -> ""
}

/**
 * Live chat: a message sent from the chat bar goes to the event's chat room and comes back
 * into the public chat; a shout comes back into the shout box until the event's shout quota is spent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApplication::class, shadows = [ShadowCastContext::class, ShadowCastContext.ShadowSessionManager::class])
class LiveChatTest {
    @get:Rule
    val signedIn = SignedIn()

    private lateinit var screen: ActivityController<AppCompatActivity>

    /**
     * Leaving the screen clears its view model, which closes the event's sockets; their close
     * callbacks (which clear the guard repository's shared socket) land before the next screen opens.
     */
    @After
    fun leave() {
        screen.pause().stop().destroy()
        Thread.sleep(500)
    }

    @Test
    fun messageAndShoutComeBackFromTheRoom() {
        screen = openLiveStream("e2")
        val activity = screen.get()
        val bar = activity.supportFragmentManager.findFragment(LiveStreamMessageActionsFragment::class.java)!!
        SignedIn.await { bar.getViewModel().isChatAuthenticated }
        assertTrue("chat room joined", bar.getViewModel().isChatAuthenticated)
        // Send is off while the text is blank.
        bar.binding.searchField.setText("   ")
        assertFalse(bar.binding.btnSend.isEnabled)
        bar.binding.searchField.setText("Halo semua!")
        assertTrue(bar.binding.btnSend.isEnabled)
        bar.binding.btnSend.performClick()
        SignedIn.await { bar.requireView().texts().contains("Halo semua!") }
        val shown = bar.requireView().texts()
        assertTrue(shown, shown.contains("rinak") && shown.contains("Halo semua!"))
        // The chat's first row is its disclaimer.
        assertTrue(shown, shown.contains("Disclaimer text"))
        // The chat room got it from the signed-in viewer, and the field was cleared for the next one.
        assertTrue(signedIn.backend.table(backend.ChatRoutes::class.java).received.any { it.get("msg").asString == "Halo semua!" })
        assertTrue(bar.binding.searchField.text.isEmpty())

        // A shout shows in the shout box; once the event's quota is spent the bar refuses the next one.
        bar.binding.btnActionShout.performClick()
        bar.binding.searchField.setText("Selamat sore!")
        bar.binding.btnSend.performClick()
        assertEquals("Shout sent", ShadowToast.getTextOfLatestToast())
        SignedIn.await { bar.binding.labelText2.text.toString() == "Selamat sore!" && bar.getViewModel().shoutQuota.value == 0 }
        assertEquals("Selamat sore!", bar.binding.labelText2.text.toString())
        assertEquals(0, bar.getViewModel().shoutQuota.value)

        bar.binding.btnActionShout.performClick()
        bar.binding.searchField.setText("Sekali lagi")
        bar.binding.btnSend.performClick()
        assertEquals("Shout quota reached", ShadowToast.getTextOfLatestToast())
        assertEquals(1, signedIn.backend.table(backend.ChatRoutes::class.java).received.count { it.get("ct").asInt == 38 })
    }


    /** Two shouts heard one after the other: the second takes the shout box once the first one's 5 s are over. */
    @Test
    fun secondShoutFollowsTheFirstInTheShoutBox() {
        screen = openLiveStream("e2")
        val bar = screen.get().supportFragmentManager.findFragment(LiveStreamMessageActionsFragment::class.java)!!
        SignedIn.await { bar.getViewModel().isChatAuthenticated }
        for (msg in listOf("Shout pertama", "Shout kedua")) {
            signedIn.backend.table(backend.ChatRoutes::class.java).send("e2", JsonObject().apply { addProperty("ct", 38); addProperty("frm", "budi"); addProperty("msg", msg) })
        }
        SignedIn.await { bar.binding.labelText2.text.toString() == "Shout pertama" }
        assertEquals("Shout pertama", bar.binding.labelText2.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        assertEquals("Shout kedua", bar.binding.labelText2.text.toString())
        assertEquals(View.VISIBLE, bar.binding.layShoutBox.visibility)
    }

    /**
     * The group chat: joining a group room that nobody created shows the room's refusal; a room the viewer
     * creates takes the group's messages from the chat bar.
     */
    @Test
    fun groupChatRefusesAnUnknownRoomAndCarriesACreatedRoomsMessages() {
        screen = openLiveStream("e2")
        val bar = screen.get().supportFragmentManager.findFragment(LiveStreamMessageActionsFragment::class.java)!!
        SignedIn.await { bar.getViewModel().isChatAuthenticated }
        LiveStreamMessageActionsFragment.openPrivateChat(bar)
        SignedIn.await { screen.get().supportFragmentManager.findFragment(LiveStreamPrivateChat::class.java)?.view != null }
        val chat = screen.get().supportFragmentManager.findFragment(LiveStreamPrivateChat::class.java)!!
        chat.binding.menu.btnJoin.performClick()
        chat.binding.createJoinDialog.etRoomName.setText("Nobody's room")
        chat.binding.createJoinDialog.btnOk.performClick()
        SignedIn.await { chat.binding.createJoinDialog.tvError.text.isNotEmpty() }
        assertEquals("Room not found", chat.binding.createJoinDialog.tvError.text.toString())

        chat.binding.createJoinDialog.btnClose.performClick()
        chat.binding.menu.btnCreate.performClick()
        chat.binding.createJoinDialog.etRoomName.setText("Jazz fans")
        chat.binding.createJoinDialog.btnOk.performClick()
        SignedIn.await { bar.getViewModel().groupRoom.value != null }
        assertEquals("Jazz fans", bar.getViewModel().groupRoom.value?.name)
        // The room's messages show once its opening pause is over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        bar.binding.searchField.setText("Halo grup!")
        bar.binding.btnSend.performClick()
        // The room passes the message back to its members, into the group chat's list on screen.
        // The clock runs on while it waits: the room moves the messages it holds into the list on a delayed post.
        SignedIn.await {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            SignedIn.texts(chat.binding.chatList.itemList).contains("rinak Halo grup!")
        }
        val shown = SignedIn.texts(chat.binding.chatList.itemList)
        assertTrue(shown.toString(), shown.contains("rinak Halo grup!"))
    }
}
