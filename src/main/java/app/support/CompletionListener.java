/*
 * One class serves two unrelated callbacks, and receiver and argument mean different things in
 * each. As a Tasks completion listener, receiver is the GoPlay app and argument an access token:
 * it stores a successful task result as the session id, then rebuilds the Beacon request header.
 * As a player completion listener, receiver is an AliPlayer and argument the player fragment: it
 * stops playback, then calls the fragment's stop callback. Both methods cast without checking
 * types, so construct it with the pair that matches the callback that will fire.
 */
package app.support;

import android.os.Build;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.IPlayer;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.telvazo.android.GoPlay;
import com.telvazo.beacon.Beacon;
import com.telvazo.beacon.model.AuthenticationHeader;
import com.telvazo.beacon.model.DeviceHeader;
import com.telvazo.beacon.model.GenericsHeader;
import com.telvazo.beacon.model.Header;
import com.telvazo.common.utils.AppSessionUtils;
import com.telvazo.live.legacy.features.recordedevent.mediaplayer.ApsaraMediaPlayerFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CompletionListener implements OnCompleteListener, IPlayer.OnCompletionListener {
    /**
     * Untyped and cast inside each callback; a mismatched pair fails with ClassCastException.
     */
    public final Object receiver;
    public final Object argument;

    public CompletionListener(Object obj, Object obj2) {
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override
    public final void onComplete(Task task) {
        GoPlay app = (GoPlay) this.receiver;
        String accessToken = (String) this.argument;
        GoPlay instance = GoPlay.instance;
        Intrinsics.checkNotNullParameter(app, "this$0");
        Intrinsics.checkNotNullParameter(accessToken, "$accessToken");
        Intrinsics.checkNotNullParameter(task, "it");
        // The header is rebuilt for any completed task, including a failed one, and then uses
        // whatever session id is already stored.
        if (task.isComplete()) {
            // A failed task yields null, so the stored session id is left unchanged.
            String result = task.isSuccessful() ? (String) task.getResult() : null;
            if (result != null) {
                AppSessionUtils sessionUtils = app.appSessionUtils;
                // appSessionUtils must be initialized even on this path, or the callback throws
                // before writing.
                if (sessionUtils == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appSessionUtils");
                    throw null;
                }
                app.sharedPrefsUtils.putString("KEY_APP_SESSION_ID", result);
            }
            Beacon beacon = app.beacon.getValue();
            String model = Build.MODEL;
            String manufacturer = Build.MANUFACTURER;
            AppSessionUtils appSessionUtils = app.appSessionUtils;
            if (appSessionUtils == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appSessionUtils");
                throw null;
            }
            // Read after the possible write above, so the header is built after any new session id
            // has been stored.
            String sessionId = appSessionUtils.getAppSessionId();
            Intrinsics.checkNotNullExpressionValue(model, "MODEL");
            Intrinsics.checkNotNullExpressionValue(manufacturer, "MANUFACTURER");
            beacon.getClass();
            // The header store's preference receives a Header combining the bearer value, the
            // session id and the device manufacturer and model.
            HeaderStoreHolder headerManager = beacon.getHeaderStore();
            // An empty token yields an empty authorization value
            Header header = new Header(new AuthenticationHeader(accessToken.length() > 0
                    ? "Bearer " + accessToken : ""), new GenericsHeader(sessionId),
                    new DeviceHeader(manufacturer, model));
            headerManager.getClass();
            headerManager.preference.setHeader(header);
        }
    }

    @Override
    public final void onCompletion() {
        IPlayer player = (AliPlayer) this.receiver;
        ApsaraMediaPlayerFragment fragment = (ApsaraMediaPlayerFragment) this.argument;
        int i = ApsaraMediaPlayerFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Playback is stopped before the callback runs, so the callback sees a stopped player.
        player.stop();
        Function0<Unit> videoStopCallback = fragment.videoStopCallback;
        // The fragment must set videoStopCallback before playback completes, or this throws.
        if (videoStopCallback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("videoStopCallback");
            throw null;
        }
        videoStopCallback.invoke();
    }
}
