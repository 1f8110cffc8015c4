package com.telvazo.android.presentation.token;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.telvazo.android.HostApplication;
import com.telvazo.android.R;
import com.telvazo.android.ShadowCastContext;
import com.telvazo.android.SignedIn;
import com.telvazo.android.presentation.token.activity.TokenActivity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** "My tokens": the signed-in user's balance from the backend heads the list, its history below. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, shadows = {ShadowCastContext.class, ShadowCastContext.ShadowSessionManager.class})
public class TokenActivityTest {
    @Rule
    public final SignedIn signedIn = new SignedIn();

    @Test
    public void balanceAndHistoryLoad() throws InterruptedException {
        // As the explore toolbar's token balance opens it.
        TokenActivity activity = Robolectric.buildActivity(TokenActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TokenActivity.class)).setup().get();
        // The window's first layout pass, which a device runs on the first frame: it builds the list.
        activity.binding.recyclerView.measure(1080, 1920);
        activity.binding.recyclerView.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        // Under Robolectric the first answer can come before the window's first layout builds the
        // header; the screen's own refresh (run after a top-up's sync) fills it again.
        activity.refreshTokenBalance();
        TextView balance = null;
        for (int i = 0; i < 100 && (activity.tokenHistoryAdapter.getItemCount() < 2 || balance == null
                || !"30".contentEquals(balance.getText())); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            activity.binding.recyclerView.measure(1080, 1920);
            activity.binding.recyclerView.layout(0, 0, 1080, 1920);
            balance = activity.findViewById(R.id.text_token_balance);
        }
        // The seeded history earns 50 and redeems 20.
        assertEquals(30L, activity.headerAdapter.getBalance());
        assertEquals("30", balance.getText().toString());
        assertEquals(2, activity.tokenHistoryAdapter.getItemCount());
        // The earned row credits, the redeemed one debits.
        assertTrue(SignedIn.texts(activity.binding.recyclerView).containsAll(Arrays.asList("+50", "-20")));
        // The history's numbered pages are all one size, so page 2 starts where page 1 ended.
        Set<String> limits = new HashSet<>();
        for (RecordedRequest request : signedIn.backend.requests()) {
            if (request.getPath().contains("/histories")) limits.add(request.getRequestUrl().queryParameter("limit"));
        }
        assertEquals(limits.toString(), 1, limits.size());
    }
}
