/*
 * Runs one of several posted callbacks chosen by kind, with target and arg as that callback's two
 * inputs. Both are cast only inside run, so a mismatched pair fails when the task runs, not when
 * it is built. Kinds 2 to 5 hand the pair straight to a static library helper, kind 9 enables an
 * SDK repository, and every other kind runs a job and then its completion callback.
 */
package app.support;

import kotlin.jvm.functions.Function1;
import android.content.Context;

import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;

import com.facebook.appevents.AppEvent;
import com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.config.DeviceCacheManager;
import com.moengage.core.internal.ComplianceHelper;

import java.util.ArrayList;

/**
 * The parts of SwitchTask that copy library-private callbacks: fragment strict mode, Room's query
 * interceptor, the Facebook SDK's on-device processing, ExoPlayer's renderer event dispatcher,
 * Firebase Messaging, firebase-perf's device cache and MoEngage's compliance and job executor. The
 * libraries hold them (private there) and nothing in the app posts these kinds, so this file
 * stays out of the build (README).
 */
public final class SwitchTaskLibraryCopies implements Runnable {
    /**
     * Selects the branch in run; values with no case of their own, such as 6 or 7, reach the
     * default branch and must then carry a PushTask in target and a Function1 in arg.
     */
    public final int kind;
    public final Object target;
    public final Object arg;

    /**
     * Nothing is checked here; a null or wrong-typed target or arg surfaces only when run casts
     * it.
     */
    public SwitchTaskLibraryCopies(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                FragmentStrictMode.b policy = (FragmentStrictMode.b) this.target;
                Violation violation = (Violation) this.arg;
                Intrinsics.checkNotNullParameter(policy, "$policy");
                Intrinsics.checkNotNullParameter(violation, "$violation");
                policy.getClass();
                throw null;
            case 1:
                ((androidx.room.QueryInterceptorDatabase) this.target).getClass();
                new ArrayList<>(0);
                throw null;
            case 2:
                OnDeviceProcessingManager.b((String) this.target, (AppEvent) this.arg);
                return;
            case 3:
                VideoRendererEventListener.EventDispatcher.c((VideoRendererEventListener.EventDispatcher) this.target,
                        (Exception) this.arg);
                return;
            case 4:
                FirebaseMessaging.e((FirebaseMessaging) this.target, (TaskCompletionSource) this.arg);
                return;
            case 5:
                DeviceCacheManager.a((DeviceCacheManager) this.target, (Context) this.arg);
                return;
            case 9:
                Context context = (Context) this.target;
                ComplianceHelper complianceHelper = (ComplianceHelper) this.arg;
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(complianceHelper, "this$0");
                // The compliance helper's field a is read as the SdkComponents for this context,
                // and the repository they yield is switched on with setEnabled(true).
                SdkInstanceRegistry sdkInstanceRegistry = SdkInstanceRegistry.INSTANCE;
                SdkComponents sdkComponents = (SdkComponents) complianceHelper.a;
                sdkInstanceRegistry.getClass();
                SdkInstanceRegistry.getRepository(context, sdkComponents).setEnabled(true);
                return;
            default: {
                PushTask job = (PushTask) this.target;
                Function1 onComplete = (Function1) this.arg;
                Intrinsics.checkNotNullParameter(job, "$job");
                Intrinsics.checkNotNullParameter(onComplete, "$onComplete");
                // The action runs before onComplete, so the callback receives the job only after
                // its action has returned; if the action throws, onComplete is never invoked.
                job.action.run();
                onComplete.invoke(job);
                return;
            }
        }
    }
}
