/*
 * Keeps a camera refocusing in a loop when its current focus mode is auto or macro. The
 * constructor starts the first autofocus, each completion clears the focusing flag and queues
 * message 1 two seconds later, and handling that message starts the next autofocus. The focusing
 * and stopped flags are shared by the constructor, the handler callback and the autofocus
 * callback. A RuntimeException from Camera.autoFocus schedules a retry instead of propagating.
 */
package app.support;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

import com.journeyapps.barcodescanner.camera.CameraSettings;

import java.util.ArrayList;

public final class AutoFocusManager {
    public boolean focusing;
    public Handler handler;
    public final Camera camera;
    public boolean stopped;
    public final boolean useAutoFocus;
    /**
     * Focus modes that enable the refocus loop; any other mode leaves it off for the manager's
     * lifetime, since useAutoFocus is final.
     */
    public static final ArrayList FOCUS_MODES;
    public final Camera.AutoFocusCallback autoFocusCallback;

    static {
        FOCUS_MODES = new ArrayList(2);
        FOCUS_MODES.add("auto");
        FOCUS_MODES.add("macro");
    }

    public AutoFocusManager(Camera camera, CameraSettings settings) {
        Handler.Callback callback = new Handler.Callback() {
            @Override
            public final boolean handleMessage(Message message) {
                int what = message.what;
                AutoFocusManager.this.getClass();
                if (what == 1) {
                    AutoFocusManager manager = AutoFocusManager.this;
                    // A message does nothing when autofocus is off, the manager is stopped, or a
                    // focus is already running.
                    if (manager.useAutoFocus && !manager.stopped && !manager.focusing) {
                        try {
                            manager.camera.autoFocus(manager.autoFocusCallback);
                            manager.focusing = true;
                        } catch (RuntimeException e) {
                            manager.scheduleFocus();
                        }
                    }
                    return true;
                }
                return false;
            }
        };

        Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
            @Override
            public final void onAutoFocus(boolean success, Camera camera) {
                // Posting runs the flag reset and rescheduling on the handler's thread, the same
                // thread that handles focus messages.
                AutoFocusManager.this.handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        AutoFocusManager.this.focusing = false;
                        AutoFocusManager.this.scheduleFocus();
                    }
                });
            }
        };
        this.autoFocusCallback = autoFocusCallback;
        // Handler(Callback) binds to the constructing thread's looper, so that thread must have
        // one.
        this.handler = new Handler(callback);
        this.camera = camera;
        String currentFocusMode = camera.getParameters().getFocusMode();
        settings.getClass();
        this.useAutoFocus = FOCUS_MODES.contains(currentFocusMode);
        this.stopped = false;
        if (this.useAutoFocus && !this.focusing) {
            try {
                camera.autoFocus(this.autoFocusCallback);
                this.focusing = true;
            } catch (RuntimeException e) {
                scheduleFocus();
            }
        }
    }

    public final synchronized void scheduleFocus() {
        // At most one focus message is pending at a time, so repeated calls within the two-second
        // delay don't stack cycles.
        if (!this.stopped && !this.handler.hasMessages(1)) {
            Handler handler = this.handler;
            handler.sendMessageDelayed(handler.obtainMessage(1), 2000L);
        }
    }
}
