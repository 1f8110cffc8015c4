/*
 * Runnable that asks its owner's camera manager for a single preview frame. A request is made only
 * when the manager has an open camera and its preview flag is set.
 */
package app.support;

import android.hardware.Camera;

public final class CameraPreviewRunnable implements Runnable {
    public final CameraController owner;
    public final Marker3 callback;

    public CameraPreviewRunnable(CameraController owner, FrameDecoder.PreviewHandler callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void run() {
        com.journeyapps.barcodescanner.camera.a_2 cameraManager = this.owner.cameraManager;
        Marker3 callback = this.callback;
        Camera camera = cameraManager.a;
        // Only request a frame while the camera is open and previewing.
        if (camera != null && cameraManager.e) {
            com.journeyapps.barcodescanner.camera.a_2.a_3 previewCallback = cameraManager.m;
            // The manager keeps one preview callback object and reuses it, so each run replaces
            // whatever target an earlier request set.
            previewCallback.a = callback;
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }
}
