package com.telvazo.live.legacy.features.livestream.quiz

import android.os.Looper
import androidx.core.view.children
import com.telvazo.android.HostApplication
import com.telvazo.android.ShadowCastContext
import com.telvazo.android.SignedIn
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.features.livestream.messaging.findFragment
import com.telvazo.live.legacy.features.swipe.SwipeLiveTest
import java.time.Duration
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The live quiz: the event's host puts a question to the chat room (ct 70); the live stream's question
 * panel shows it with its timer, the viewer's answer goes over the chat socket (ct 71, taken by the room; a second
 * one is refused), the timer runs out, and the host's result (ct 72) shows the answer right.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApplication::class, shadows = [ShadowCastContext::class, ShadowCastContext.ShadowSessionManager::class])
class LiveQuizTest {
    @get:Rule
    val signedIn = SignedIn()

    /** The host of e2 sends question q1 (or, with "/result", its result); the backend's answer code. */
    private fun host(path: String): Int = OkHttpClient().newCall(
        Request.Builder().url(System.getProperty("backend.url") + "/chat/e2/question/q1" + path).post(ByteArray(0).toRequestBody()).build()
    ).execute().use { it.code }

    @Test
    fun questionIsAnsweredAndItsResultShows() {
        val screen = SwipeLiveTest.open("https://media.example/live/e2")
        SignedIn.await { SwipeLiveTest.stream(screen.get(), 0) != null }
        val quiz = screen.get().supportFragmentManager.findFragment(LiveStreamQuestionFragment::class.java)!!
        // The question reaches the viewer once it is in the event's chat room.
        SignedIn.await { host("") == 200 }
        SignedIn.await { SignedIn.texts(quiz.binding.listView).contains("Bandung") }
        assertEquals(listOf("Question 1 of 1", "10", "Where is Sore Jazz live from?", "Jakarta", "Bandung"), SignedIn.texts(quiz.binding.errorContainer))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4050))
        assertEquals("6", quiz.binding.durationText.text.toString())

        quiz.binding.listView.children.first { SignedIn.texts(it) == listOf("Jakarta") }.performClick()
        SignedIn.await { quiz.questionViewModel.chosenAnswers["q1"] == "c1" }
        assertEquals("c1", quiz.questionViewModel.chosenAnswers["q1"])
        quiz.binding.listView.children.first { SignedIn.texts(it) == listOf("Bandung") }.performClick()
        SignedIn.await { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("You have already answered", ShadowToast.getTextOfLatestToast())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals(quiz.getString(R.string.quiz_times_up), quiz.binding.titleText.text.toString())
        assertEquals(200, host("/result"))
        val correct = quiz.getString(R.string.quiz_correct)
        SignedIn.await { SignedIn.texts(quiz.binding.errorContainer).contains(correct) }
        assertTrue(SignedIn.texts(quiz.binding.errorContainer).toString(), SignedIn.texts(quiz.binding.errorContainer).containsAll(listOf(correct, "Jakarta", "1", "Bandung", "0")))
        screen.pause().stop().destroy()
        Thread.sleep(500)
    }

    @Test
    fun earlyResultStaysForItsOwnTimer() {
        val screen = SwipeLiveTest.open("https://media.example/live/e2")
        SignedIn.await { SwipeLiveTest.stream(screen.get(), 0) != null }
        val quiz = screen.get().supportFragmentManager.findFragment(LiveStreamQuestionFragment::class.java)!!
        SignedIn.await { host("") == 200 }
        SignedIn.await { SignedIn.texts(quiz.binding.listView).contains("Bandung") }
        quiz.binding.listView.children.first { SignedIn.texts(it) == listOf("Jakarta") }.performClick()
        SignedIn.await { quiz.questionViewModel.chosenAnswers["q1"] == "c1" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(200, host("/result"))
        val correct = quiz.getString(R.string.quiz_correct)
        SignedIn.await { SignedIn.texts(quiz.binding.errorContainer).contains(correct) }
        // The question's 10 s have run out by now, the result's own 10 s not yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        assertTrue(SignedIn.texts(quiz.binding.errorContainer).toString(), SignedIn.texts(quiz.binding.errorContainer).contains(correct))
        screen.pause().stop().destroy()
        Thread.sleep(500)
    }
}
