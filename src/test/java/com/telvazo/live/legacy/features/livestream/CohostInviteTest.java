package com.telvazo.live.legacy.features.livestream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.support.AgoraChannelController;
import app.support.AgoraManager;
import app.support.AuthSession;

import com.ixvara.circleinitialsview.CircleInitialsView;
import com.telvazo.android.GoPlay;
import com.telvazo.android.HostApplication;
import com.telvazo.android.ShadowCastContext;
import com.telvazo.android.SignedIn;
import com.telvazo.android.common.deeplink.DeepLinkActivity;
import com.telvazo.android.data.repo.profile.ProfileRepo;
import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.features.swipe.SwipeHostActivity;

import io.agora.rtc2.Constants;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The host's co-host invite reaches the viewer of a live event over the guard socket; accepting with the
 * camera and microphone denied shows the denied dialog, and an invite left to run out shows the expired dialog;
 * accepted with both granted, the guard's answer puts the viewer on stage, and its controller's stop takes it off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, shadows = {ShadowCastContext.class, ShadowCastContext.ShadowSessionManager.class})
public class CohostInviteTest {
    @Rule public final SignedIn signedIn = new SignedIn();

    /** The host invites the signed-in viewer of e2 for the given seconds; the backend's answer code. */
    private static int invite(int seconds) throws Exception {
        Request request = new Request.Builder().url(System.getProperty("backend.url") + "/guard/e2/cohost/invite/rinak?timeout=" + seconds)
                .post(RequestBody.create(new byte[0])).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.code();
        }
    }

    /** The signed-in viewer watches e2; once it is on the event's guard, the host's invite reaches it. */
    private static SwipeHostActivity invitedViewer(Application app) throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5e1a2b3c4d5e6f70");
        Robolectric.buildActivity(DeepLinkActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://media.example/live/e2"))).setup();
        SwipeHostActivity host = Robolectric.buildActivity(SwipeHostActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        SignedIn.await(() -> {
            try {
                return invite(15) == 200;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        SignedIn.await(() -> SignedIn.texts(host.binding.cohostInviteDialogContainerNoOverlap).contains("Co-host invite"));
        return host;
    }

    @Test
    public void inviteAskedForPermissionsThenExpired() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        SwipeHostActivity host = invitedViewer(app);
        assertTrue(SignedIn.texts(host.binding.cohostInviteDialogContainerNoOverlap).toString(),
                SignedIn.texts(host.binding.cohostInviteDialogContainerNoOverlap).contains("Co-host invite"));

        // Accepting without camera and microphone shows the denied dialog.
        host.binding.cohostInviteDialogContainerNoOverlap.findViewById(R.id.cohost_invite_btn_accept).performClick();
        SignedIn.await(() -> SignedIn.texts(host.binding.dialogContainerNoOverlap).contains(app.getString(R.string.cohost_camera_mic_permission_denied_title)));
        assertTrue(SignedIn.texts(host.binding.dialogContainerNoOverlap).contains(app.getString(R.string.cohost_camera_mic_permission_denied_title)));

        // A second invite, left to run out, shows the expired dialog.
        assertTrue(invite(1) == 200);
        SignedIn.await(() -> SignedIn.texts(host.binding.cohostInviteDialogContainerNoOverlap).contains("Co-host invite"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        SignedIn.await(() -> SignedIn.texts(host.binding.dialogContainerNoOverlap).contains("Invite expired"));
        assertTrue(SignedIn.texts(host.binding.dialogContainerNoOverlap).toString(), SignedIn.texts(host.binding.dialogContainerNoOverlap).contains("Invite expired"));
    }

    @Test
    public void acceptedInviteGoesOnStageUntilStopped() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        // The signed-in viewer's profile, as the app loads it: the guard's host list names the viewer by its user id.
        ProfileRepo profiles = ((GoPlay) app).appComponent.profileRepo();
        profiles.fetchProfile();
        profiles.profileResource.observeForever(profile -> { });
        SignedIn.await(() -> AuthSession.getUserId() != null);
        SwipeHostActivity host = invitedViewer(app);
        host.binding.cohostInviteDialogContainerNoOverlap.findViewById(R.id.cohost_invite_btn_accept).performClick();

        // The guard's host list puts the viewer on the live stream's co-host display, and the chat bar offers its controller.
        String you = app.getString(R.string.cohost_you);
        SignedIn.await(() -> SignedIn.texts(host.findViewById(R.id.fragment_cohost_display)).contains(you));
        assertTrue(SignedIn.texts(host.findViewById(R.id.fragment_cohost_display)).toString(),
                SignedIn.texts(host.findViewById(R.id.fragment_cohost_display)).contains(you));
        View controllerButton = host.findViewById(R.id.btn_action_cohost);
        assertTrue(controllerButton.isShown());
        // On stage the viewer broadcasts on the event's RTC channel, which the guard granted it.
        assertEquals("live-e2 " + Constants.CLIENT_ROLE_BROADCASTER, AgoraManager.getEngine().channelId + " " + AgoraManager.getEngine().clientRole);

        // The controller's microphone toggle mutes and unmutes the viewer on the display; its stop takes it off the stage.
        controllerButton.performClick();
        tap(host, app.getString(R.string.text_title_item_action_controller_toggle_mic_on));
        SignedIn.await(() -> host.findViewById(R.id.cohost_is_microphone_disabled).isShown());
        assertTrue(host.findViewById(R.id.cohost_is_microphone_disabled).isShown());
        tap(host, app.getString(R.string.text_title_item_action_controller_toggle_mic_off));
        SignedIn.await(() -> !host.findViewById(R.id.cohost_is_microphone_disabled).isShown());
        assertTrue(!host.findViewById(R.id.cohost_is_microphone_disabled).isShown());
        tap(host, app.getString(R.string.text_title_item_action_controller_stop_cohosting));
        SignedIn.await(() -> !SignedIn.texts(host.findViewById(R.id.fragment_cohost_display)).contains(you));
        assertTrue(SignedIn.texts(host.findViewById(R.id.fragment_cohost_display)).toString(),
                !SignedIn.texts(host.findViewById(R.id.fragment_cohost_display)).contains(you));
        // The guard's new grant then returns the viewer to the audience, and the chat bar drops the controller.
        SignedIn.await(() -> !controllerButton.isShown());
        assertEquals("audience role", 2, AgoraManager.getEngine().clientRole);
        assertTrue(!controllerButton.isShown());
    }

    /** The viewer leaves the app and comes back (pause, resume): the host's next invite still shows its card. */
    @Test
    public void inviteAfterPauseAndResumeShows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5e1a2b3c4d5e6f70");
        Robolectric.buildActivity(DeepLinkActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://media.example/live/e2"))).setup();
        ActivityController<SwipeHostActivity> controller = Robolectric.buildActivity(SwipeHostActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        SwipeHostActivity host = controller.get();
        // A 1-second invite, once the viewer is on the guard, runs out and its card goes.
        SignedIn.await(() -> {
            try {
                return invite(1) == 200;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        SignedIn.await(() -> SignedIn.texts(host.binding.dialogContainerNoOverlap).contains("Invite expired"));
        controller.pause().resume();
        assertTrue(invite(15) == 200);
        SignedIn.await(() -> SignedIn.texts(host.binding.cohostInviteDialogContainerNoOverlap).contains("Co-host invite"));
        assertTrue(SignedIn.texts(host.binding.cohostInviteDialogContainerNoOverlap).toString(),
                SignedIn.texts(host.binding.cohostInviteDialogContainerNoOverlap).contains("Co-host invite"));
    }

    /** The host opened while the viewer's camera is off and its microphone on: the controller's camera row says the camera is off, its microphone row that the microphone is on. */
    @Test
    public void controllerRowsStartWithTheirOwnState() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AgoraChannelController.audioPublishing = true;
        try {
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5e1a2b3c4d5e6f70");
            Robolectric.buildActivity(DeepLinkActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://media.example/live/e2"))).setup();
            SwipeHostActivity host = Robolectric.buildActivity(SwipeHostActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            View root = host.getCohostController().getRoot();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
            ViewGroup rows = root.findViewById(R.id.rv_controller_cohost);
            List<String> titles = new ArrayList<>();
            for (int i = 0; i < rows.getChildCount(); i++) {
                TextView title = rows.getChildAt(i).findViewById(R.id.tv_item_action_cohost);
                if (title != null) titles.add(title.getText().toString());
            }
            assertTrue(titles.toString(), titles.containsAll(Arrays.asList(app.getString(R.string.text_title_item_action_controller_toggle_camera_off),
                    app.getString(R.string.text_title_item_action_controller_toggle_mic_on))));
        } finally {
            AgoraChannelController.audioPublishing = false;
        }
    }

    /** The stage grid's avatar takes the initials of a name with two spaces between its words. */
    @Test
    public void gridAvatarShowsInitialsOfANameWithTwoSpaces() {
        CircleInitialsView avatar = new CircleInitialsView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        avatar.setText("Rina  Kusuma");
        assertEquals("RK", avatar.getText());
    }

    /** Taps the co-host controller's row that shows the title. */
    private static void tap(SwipeHostActivity host, String title) throws Exception {
        ViewGroup rows = host.getCohostController().getRoot().findViewById(R.id.rv_controller_cohost);
        SignedIn.await(() -> SignedIn.texts(rows).contains(title));
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (SignedIn.texts(rows.getChildAt(i)).contains(title)) rows.getChildAt(i).performClick();
        }
    }
}
