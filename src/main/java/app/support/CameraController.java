/*
 * Runs one camera's open, configure, start-preview and close steps as four Runnables that share a
 * CameraManager, a CameraSurface and an optional Handler. Each task reports back only through
 * Handler messages (camera error, preview size ready, camera closed) and never rethrows.
 * previewSizeTask calls configure itself, startPreviewTask needs an opened camera and a set
 * surface, and closeCameraTask releases the camera. Every controller uses the same CameraThread,
 * whose open count the close task lowers under its lock.
 */
package app.support;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.google.zxing.client.android.AmbientLightManager;
import com.google.zxing.client.android.R;
import com.journeyapps.barcodescanner.camera.CameraManager;
import com.journeyapps.barcodescanner.camera.CameraSettings;

public final class CameraController {
    public static final int NO_FLAGS;
    public CameraManager cameraManager;
    public PendingRequest cameraCallback;
    public CameraSettings cameraSettings;
    public CameraThread cameraThreadManager;
    /**
     * Target for every result message; each task null-checks it, so with no handler set, errors,
     * preview sizes and the closed notice are dropped.
     */
    public Handler handler;
    /**
     * Must be set before startPreviewTask runs; its surfaceHolder is used when present, its
     * surfaceTexture otherwise.
     */
    public CameraSurface surface;
    public Runnable previewSizeTask;
    public boolean previewing;
    /**
     * Starts true and is set true again by closeCameraTask, even when teardown threw.
     */
    public boolean closed;
    public Runnable startPreviewTask;
    public Runnable closeCameraTask;
    public Runnable openCameraTask;

    public CameraController(Context context2) {
        this.previewing = false;
        this.closed = true;
        this.cameraSettings = new CameraSettings();
        this.openCameraTask = new Runnable() {
            @Override
            public final void run() {
                try {
                    // A failure to open is not rethrown; it goes to the handler as
                    // zxing_camera_error, with the exception as the message object.
                    CameraController.this.cameraManager.open();
                } catch (Exception e) {
                    Handler handlerVar = CameraController.this.handler;
                    if (handlerVar != null) {
                        handlerVar.obtainMessage(R.id.zxing_camera_error, e).sendToTarget();
                    }
                }

            }
        };
        this.previewSizeTask = new Runnable() {
            @Override
            public final void run() {
                try {
                    // configure fills previewSize and rotationDegrees, which the lines below read;
                    // the size is only sent when a handler exists.
                    CameraController.this.cameraManager.configure();
                    Handler handlerVar = CameraController.this.handler;
                    if (handlerVar != null) {
                        CameraManager manager = CameraController.this.cameraManager;
                        Size previewSize = manager.previewSize;
                        if (previewSize != null) {
                            int rotation = manager.rotationDegrees;
                            // -1 means rotation was never computed; this throw lands in the catch
                            // below and is reported as a camera error.
                            if (rotation == -1) {
                                throw new IllegalStateException("Rotation not calculated yet. Call configure() first.");
                            }
                            // a rotated camera reports width and height swapped
                            if (rotation % 180 != 0) {
                                // Example: 1920x1080 at rotation 90 or 270 is sent as 1080x1920;
                                // at 0 or 180 it is sent unchanged.
                                previewSize = new Size(previewSize.height, previewSize.width);
                            }
                        }
                        // When configure left previewSize null, the message carries null.
                        handlerVar.obtainMessage(R.id.zxing_prewiew_size_ready, previewSize).sendToTarget();
                    }
                } catch (Exception e) {
                    Handler handlerVar = CameraController.this.handler;
                    if (handlerVar != null) {
                        handlerVar.obtainMessage(R.id.zxing_camera_error, e).sendToTarget();
                    }
                }

            }
        };
        this.startPreviewTask = new Runnable() {
            @Override
            public final void run() {
                try {
                    CameraManager manager = CameraController.this.cameraManager;
                    CameraSurface cameraSurface = CameraController.this.surface;
                    Camera camera = manager.camera;
                    SurfaceHolder surfaceHolder = cameraSurface.surfaceHolder;
                    if (surfaceHolder != null) {
                        camera.setPreviewDisplay(surfaceHolder);
                    } else {
                        camera.setPreviewTexture(cameraSurface.surfaceTexture);
                    }
                    // Preview starts only after the display target is attached; a null camera or
                    // surface throws above and is reported as a camera error.
                    CameraController.this.cameraManager.startPreview();
                } catch (Exception e) {
                    Handler handlerVar = CameraController.this.handler;
                    if (handlerVar != null) {
                        handlerVar.obtainMessage(R.id.zxing_camera_error, e).sendToTarget();
                    }
                }
            }
        };
        this.closeCameraTask = new Runnable() {
            @Override
            public final void run() {
                try {
                    CameraManager manager = CameraController.this.cameraManager;
                    // Teardown goes autofocus, ambient light, preview, then camera release, all
                    // inside one try.
                    AutoFocusManager autoFocusManager = manager.autoFocusManager;
                    if (autoFocusManager != null) {
                        autoFocusManager.stopped = true;
                        autoFocusManager.focusing = false;
                        // drop the pending focus request
                        autoFocusManager.handler.removeMessages(1);
                        if (autoFocusManager.useAutoFocus) {
                            // cancelAutoFocus may throw RuntimeException; it is swallowed so the
                            // remaining teardown still runs.
                            try {
                                autoFocusManager.camera.cancelAutoFocus();
                            } catch (RuntimeException ignored) {
                            }
                        }
                        // Each helper is stopped and then its field nulled, so a repeated close
                        // finds nothing left to stop.
                        manager.autoFocusManager = null;
                    }
                    AmbientLightManager ambientLightManager = manager.ambientLightManager;
                    if (ambientLightManager != null) {
                        ambientLightManager.stop();
                        manager.ambientLightManager = null;
                    }
                    Camera camera = manager.camera;
                    if (camera != null && manager.previewing) {
                        camera.stopPreview();
                        manager.cameraPreviewCallback.callback = null;
                        manager.previewing = false;
                    }
                    CameraManager closingManager = CameraController.this.cameraManager;
                    Camera closingCamera = closingManager.camera;
                    // release also nulls the camera field, so a close with no open camera skips
                    // it.
                    if (closingCamera != null) {
                        closingCamera.release();
                        closingManager.camera = null;
                    }
                } catch (Exception unused) {
                    // closing is best effort
                }
                // These steps sit outside the try, so the closed flag, the zxing_camera_closed
                // message and the thread count update happen even if teardown failed.
                CameraController.this.closed = true;
                Handler closedHandler = CameraController.this.handler;
                if (closedHandler != null) {
                    closedHandler.sendEmptyMessage(R.id.zxing_camera_closed);
                }
                CameraThread cameraThread = CameraController.this.cameraThreadManager;
                // openCount is decremented under the lock; only the close that brings it to
                // exactly 0 quits the shared thread and clears its thread and handler.
                synchronized (cameraThread.lock) {
                    if (--cameraThread.openCount == 0) {
                        synchronized (cameraThread.lock) {
                            cameraThread.thread.quit();
                            cameraThread.thread = null;
                            cameraThread.handler = null;
                        }
                    }
                }
            }
        };
        // The CameraThread singleton below is read and created without a lock, after
        // AppHelpers.checkMainThread has been called.
        AppHelpers.checkMainThread();
        if (CameraThread.instance == null) {
            CameraThread.instance = new CameraThread();
        }
        this.cameraThreadManager = CameraThread.instance;
        CameraManager cameraManagerVar = new CameraManager(context2);
        this.cameraManager = cameraManagerVar;
        // The manager gets this controller's own CameraSettings object, so later changes to
        // cameraSettings reach it too.
        cameraManagerVar.settings = this.cameraSettings;
    }

    static {
        NO_FLAGS = 0;
    }
}
