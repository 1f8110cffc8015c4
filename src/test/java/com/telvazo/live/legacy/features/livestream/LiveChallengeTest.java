/*
 * Checks the live stream's identity challenge sheet and the guard socket repository's static
 * state. Three tests open event e2 through SwipeLiveTest.open, poll until stream fragment 0 exists
 * and its bottom sheet is a PrivyChallengeDialog, then work on the sheet's content view; answer()
 * fills its fields by position and taps continue. The socket test builds no screen: it sets the
 * repository's static webSocket and accessGranted fields and calls a listener's onClosed directly,
 * with socket() supplying do-nothing WebSocket objects.
 */
package com.telvazo.live.legacy.features.livestream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.text.InputType;
import android.view.ViewGroup;

import app.support.PrivyChallengeDialog;

import com.telvazo.android.HostApplication;
import com.telvazo.android.ShadowCastContext;
import com.telvazo.android.SignedIn;
import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.data.repository.ValidationSocketRepository;
import com.telvazo.live.legacy.custom.adapter.epoxy.PrivyChallengeFieldEpoxyView;
import com.telvazo.live.legacy.custom.view.PrivyChallengeBottomSheetView;
import com.telvazo.live.legacy.features.swipe.SwipeHostActivity;
import com.telvazo.live.legacy.features.swipe.SwipeLiveTest;

import java.util.Arrays;

import okhttp3.Request;
import okhttp3.WebSocket;
import okio.ByteString;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * A viewer that the live event has not verified is challenged on its guard socket before playback: the sheet
 * shows the challenge's fields; a wrong answer shows the guard's failure, the viewer's own data goes on to playback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, shadows = {ShadowCastContext.class, ShadowCastContext.ShadowSessionManager.class})
public class LiveChallengeTest {
    // Signs in as account c1003, not through the no-argument constructor the other screen tests
    // use.
    @Rule public final SignedIn signedIn = new SignedIn("c1003");

    @Test
    public void challengeIsAnsweredBeforePlayback() throws Exception {
        SwipeHostActivity host = SwipeLiveTest.open("https://media.example/live/e2").get();
        // A one-element array lets the polling lambda hand back the fragment it found.
        LiveStreamFragment[] live = new LiveStreamFragment[1];
        // The && chain short-circuits, so getBottomSheet() is never called on a null fragment. The
        // sheet counts as ready only once its texts include a field label, so the field checks
        // below run after the fields load.
        SignedIn.await(() -> (live[0] = SwipeLiveTest.stream(host, 0)) != null && live[0].getBottomSheet() instanceof PrivyChallengeDialog
                && SignedIn.texts(((PrivyChallengeDialog) live[0].getBottomSheet()).contentView).contains("Year of birth"));
        PrivyChallengeDialog sheet = (PrivyChallengeDialog) live[0].getBottomSheet();
        assertTrue(SignedIn.texts(sheet.contentView).toString(), SignedIn.texts(sheet.contentView).containsAll(Arrays.asList("Full name", "Year of birth")));

        // The same name with a different year than the accepted answer below.
        answer(sheet.contentView, "Sari Wulandari", "2001");
        SignedIn.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The answers do not match your data", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isShowing());
        // A null HLS URL shows playback has not started after the refused answer.
        assertEquals(null, live[0].getLiveStreamViewModel().getEventHlsUrl().getValue());

        answer(sheet.contentView, "Sari Wulandari", "1999");
        SignedIn.await(() -> !sheet.isShowing());
        assertFalse(sheet.isShowing());
        // The correct answer closes the sheet and only then does the view model receive the stream
        // URL.
        assertEquals("https://stream.example/e2/index.m3u8", live[0].getLiveStreamViewModel().getEventHlsUrl().getValue());
    }

    /** Going back from the sheet, unanswered, leaves the live stream. */
    @Test
    public void backFromTheChallengeLeavesTheStream() throws Exception {
        SwipeHostActivity host = SwipeLiveTest.open("https://media.example/live/e2").get();
        SignedIn.await(() -> SwipeLiveTest.stream(host, 0) != null && SwipeLiveTest.stream(host, 0).getBottomSheet() instanceof PrivyChallengeDialog);
        PrivyChallengeDialog sheet = (PrivyChallengeDialog) SwipeLiveTest.stream(host, 0).getBottomSheet();
        // The sheet's back button is tapped without answering.
        sheet.contentView.findViewById(R.id.privy_back_btn).performClick();
        // Polls with host::isFinishing as the condition until the activity starts finishing.
        SignedIn.await(host::isFinishing);
        assertFalse(sheet.isShowing());
        assertTrue(host.isFinishing());
    }

    /** The name field takes text: its input type is of the text class. */
    @Test
    public void nameFieldTakesText() throws Exception {
        SwipeHostActivity host = SwipeLiveTest.open("https://media.example/live/e2").get();
        SignedIn.await(() -> SwipeLiveTest.stream(host, 0) != null && SwipeLiveTest.stream(host, 0).getBottomSheet() instanceof PrivyChallengeDialog
                && SignedIn.texts(((PrivyChallengeDialog) SwipeLiveTest.stream(host, 0).getBottomSheet()).contentView).contains("Full name"));
        ViewGroup fields = ((PrivyChallengeDialog) SwipeLiveTest.stream(host, 0).getBottomSheet()).contentView.findViewById(R.id.privy_sheet_fields_rv);
        // Child 0 is the first field, the name field.
        int type = ((PrivyChallengeFieldEpoxyView) fields.getChildAt(0)).getEditText().getInputType();
        // The mask keeps only the class bits. A text field with the person-name variation has type
        // 0x61, and 0x61 & 0x0f is 1, TYPE_CLASS_TEXT; a number field's class is 2 and would fail.
        assertEquals(InputType.TYPE_CLASS_TEXT, type & InputType.TYPE_MASK_CLASS);
    }

    /** A swipe opens the next event's guard socket; the last event's socket closing after that leaves the new one to send on. */
    @Test
    public void theLastSocketsCloseLeavesTheNewSocket() {
        WebSocket next = socket();
        // Sets the socket of the next event as the current one, with access already granted.
        ValidationSocketRepository.webSocket = next;
        ValidationSocketRepository.accessGranted = true;
        // Closes a different socket object, with code 1000 (a normal close under the WebSocket
        // standard), as the last event's socket would.
        new ValidationSocketRepository.ValidationSocketListener("rinak").onClosed(socket(), 1000, "");
        assertSame(next, ValidationSocketRepository.webSocket);
        assertTrue(ValidationSocketRepository.accessGranted);
    }

    // Each call returns a new anonymous object, so two calls give distinct sockets that assertSame
    // tells apart by identity. Every send reports success, and the other methods do nothing.
    private static WebSocket socket() {
        return new WebSocket() {
            @Override public Request request() { return null; }
            @Override public long queueSize() { return 0; }
            @Override public boolean send(String text) { return true; }
            @Override public boolean send(ByteString bytes) { return true; }
            @Override public boolean close(int code, String reason) { return true; }
            @Override public void cancel() { }
        };
    }

    /** Types the answers into the sheet's fields, in order, and continues. */
    private static void answer(PrivyChallengeBottomSheetView sheet, String... answers) {
        // The i-th answer goes into the i-th child of the fields list. The list must already hold
        // at least as many laid-out children as there are answers.
        ViewGroup fields = sheet.findViewById(R.id.privy_sheet_fields_rv);
        for (int i = 0; i < answers.length; i++) ((PrivyChallengeFieldEpoxyView) fields.getChildAt(i)).getEditText().setText(answers[i]);
        // The tap comes after every field is filled, so the continue handler reads all the
        // answers.
        sheet.findViewById(R.id.privy_continue_btn).performClick();
    }
}
