package com.telvazo.live.legacy.features.livestream.messaging.tipmeter

import android.os.Looper
import android.view.LayoutInflater
import app.support.GiftLeaderboardBinding
import app.support.GiftPurchaseOption
import app.support.LeaderboardRankItem
import com.telvazo.android.HostApplication
import com.telvazo.android.ShadowCastContext
import com.telvazo.android.SignedIn
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamMessageActionsFragment
import com.telvazo.live.legacy.features.livestream.header.LiveStreamHeaderFragment
import com.telvazo.live.legacy.features.livestream.messaging.findFragment
import com.telvazo.live.legacy.features.swipe.SwipeLiveTest
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The socket side, the tip meter and the gift leaderboard: the chat room's messages (tip meter,
 * ct 85; leaderboard, ct 86), read by the live stream's socket handler, give the live stream the
 * event's meter on joining and the new meter and senders' ranking after the viewer pays a gift with
 * tokens; the live stream's header shows the meter, and its gift widget opens the leaderboard card.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApplication::class, shadows = [ShadowCastContext::class, ShadowCastContext.ShadowSessionManager::class])
class TipMeterTest {
    @get:Rule
    val signedIn = SignedIn()

    @Test
    fun giftFillsTheTipMeterAndLeaderboard() {
        val screen = SwipeLiveTest.open("https://media.example/live/e2")
        SignedIn.await { SwipeLiveTest.stream(screen.get(), 0) != null }
        val bar = screen.get().supportFragmentManager.findFragment(LiveStreamMessageActionsFragment::class.java)!!
        val viewModel = bar.getViewModel()
        SignedIn.await { viewModel.tipMeterData.value != null }
        assertEquals("Road to the encore", viewModel.tipMeterData.value!!.title)
        assertEquals(0.0, viewModel.tipMeterData.value!!.progress, 0.0)

        // The gift sheet's pay button hands the chat bar a token purchase of the chosen gift.
        val rose = runBlocking { viewModel.giftListRepo.getGiftsInAllCategory("e2") }!!.first { it.title == "Rose" }
        bar.createGiftItemOrder(GiftPurchaseOption.PayWithTokens(rose, false, "", "Gift List"))
        SignedIn.await { viewModel.participantState.value?.leaderboard?.isNotEmpty() == true }
        val top = viewModel.participantState.value!!.leaderboard.single()
        assertEquals("rinak", top.userName)
        assertEquals(100.0, top.percentage, 0.0)
        assertEquals(5.0, viewModel.tipMeterData.value!!.progress, 0.0)
        assertEquals(50, viewModel.tipMeterData.value!!.goal)
        val header = screen.get().supportFragmentManager.findFragment(LiveStreamHeaderFragment::class.java)!!
        // The header's close, settings and orientation actions came on with the stream's grant.
        assertTrue(header.binding.btnClose.isEnabled && header.binding.btnActionSettings.isEnabled)
        SignedIn.await { SignedIn.texts(header.binding.tipMeterWidget).contains("5") }
        assertTrue(SignedIn.texts(header.binding.tipMeterWidget).containsAll(listOf("Road to the encore", "5")))
        // The gift widget's icon opens the leaderboard card; its content shows once the card has slid in.
        header.binding.virtualGiftWidget.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        SignedIn.await { SignedIn.texts(screen.get().window.decorView).contains("rinak") }
        assertTrue(SignedIn.texts(screen.get().window.decorView).contains("rinak"))
        screen.pause().stop().destroy()
        Thread.sleep(500)
    }

    @Test
    fun aReusedLeaderboardRowShowsNoTrophyBelowThePodium() {
        val row = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(com.telvazo.live.legacy.R.layout.item_gift_leaderboard_2, null)
        val binding = LeaderboardRankItem(1, "rinak", 60f).initializeViewBinding(row) as GiftLeaderboardBinding
        LeaderboardRankItem(1, "rinak", 60f).bind(binding, 0)
        LeaderboardRankItem(4, "mira", 10f).bind(binding, 3)
        assertTrue(binding.positionText.compoundDrawables.all { it == null })
    }
}
