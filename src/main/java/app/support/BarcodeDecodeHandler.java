/*
 * Decodes barcodes from camera preview frames in a loop. The callback handler receives each frame
 * as a PlanarImage. decode rotates its luminance bytes by the frame's rotation, crops them to
 * framingRect and runs the scanner's reader. It then posts a succeeded or failed message and a
 * possible-result-points message to resultHandler. Finally it asks the camera for another frame,
 * so the loop continues while the camera stays open. framingRect is read fresh for every frame.
 */
package app.support;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.android.R;

import java.util.ArrayList;

public final class BarcodeDecodeHandler {

    public CameraController cameraInstance;
    public ZxingScanner decoder;
    public Handler resultHandler;
    public Rect framingRect;
    public HandlerThread handlerThread;
    public Handler handler;
    /**
     * Callback passed to the camera with every preview-frame request made by requestPreviewFrame.
     */
    public final PreviewCallback stateCallback = new PreviewCallback() {

    };

    public boolean running = false;
    public final Object lock = new Object();

    /**
     * Routes handler messages by id: zxing_decode carries the frame in obj and is decoded, and
     * zxing_preview_failed simply retries the request. Every message returns true, so ids other
     * than these two are consumed without effect.
     */
    public final Handler.Callback callback = new Handler.Callback() {
        @Override
        public final boolean handleMessage(Message message) {
            if (message.what == R.id.zxing_decode) {
                decode((PlanarImage) message.obj);
            } else if (message.what == R.id.zxing_preview_failed) {
                requestPreviewFrame();
            }
            return true;
        }
    };

    /**
     * Create a BarcodeDecodeHandler
     *
     * @param cameraInstance the camera instance to display to
     * @param decoder        the ZxingScanner to decode with
     * @param resultHandler  the Handler to send results to
     */
    public BarcodeDecodeHandler(CameraController cameraInstance, ZxingScanner decoder,
                                Handler resultHandler) {
        // The constructor must be called on the main thread, as AppHelpers.checkMainThread
        // requires.
        AppHelpers.checkMainThread();
        this.cameraInstance = cameraInstance;
        this.decoder = decoder;
        this.resultHandler = resultHandler;
    }

    /**
     * A closed camera makes this a no-op, which is what ends the frame loop; an open one gets a
     * PreviewRequestTask queued on its camera thread.
     */
    public final void requestPreviewFrame() {
        CameraController camera = cameraInstance;
        boolean open = camera.open;
        if (open) {
            PreviewCallback previewCallback = this.stateCallback;
            if (!open) {
                throw new IllegalStateException("CameraInstance is not open");
            }
            camera.cameraThread.enqueue(new PreviewRequestTask(camera, previewCallback));
        }
    }

    private void decode(PlanarImage rawImage) {
        Result rawResult = null;

        long start = System.currentTimeMillis();

        // Ensure we have the correct rotation, and cropped to the view finder.
        rawImage.cropRect = framingRect;
        PlanarYUVLuminanceSource source;
        if (rawImage.cropRect == null) {
            source = null;
        } else {
            int rotation = rawImage.rotation;
            byte[] data = rawImage.data;
            int width = rawImage.dataWidth;
            int height = rawImage.dataHeight;
            byte[] rotated;
            // Quarter turn clockwise: each source column becomes an output row read bottom to top.
            // With width 3 and height 2, rows [a b c][d e f] become [d a][e b][f c].
            if (rotation == 90) {
                rotated = new byte[width * height];
                int i = 0;
                for (int x = 0; x < width; x++) {
                    for (int y = height - 1; y >= 0; y--) {
                        rotated[i] = data[y * width + x];
                        i++;
                    }
                }
            } else if (rotation == 180) {
                // Half turn: the buffer is copied in reverse, so byte j lands at size-1-j.
                int size = width * height;
                rotated = new byte[size];
                int i = size - 1;
                for (int j = 0; j < size; j++) {
                    rotated[i] = data[j];
                    i--;
                }
            } else if (rotation == 270) {
                // Same column walk as the 90 case but written from the end backwards, giving a
                // counter-clockwise turn: [a b c][d e f] becomes [c f][b e][a d].
                int size = width * height;
                rotated = new byte[size];
                int i = size - 1;
                for (int x = 0; x < width; x++) {
                    for (int y = height - 1; y >= 0; y--) {
                        rotated[i] = data[y * width + x];
                        i--;
                    }
                }
            } else {
                // Any other rotation, including 0, uses the original buffer without copying it.
                rotated = data;
            }
            Rect crop = rawImage.cropRect;
            // Width and height swap when the image is rotated by a quarter turn
            if (rawImage.rotation % 180 != 0) {
                source = new PlanarYUVLuminanceSource(rotated, rawImage.dataHeight, rawImage.dataWidth,
                        crop.left, crop.top, crop.width(), rawImage.cropRect.height(), false);
            } else {
                source = new PlanarYUVLuminanceSource(rotated, rawImage.dataWidth, rawImage.dataHeight,
                        crop.left, crop.top, crop.width(), rawImage.cropRect.height(), false);
            }
        }

        if (source != null) {
            ZxingScanner scanner = decoder;
            BinaryBitmap bitmap = scanner.toBitmap(source);
            // Cleared before decoding so that the list copied after decoding holds only points
            // gathered since this clear.
            scanner.possibleResultPoints.clear();
            try {
                Reader reader = scanner.reader;
                // decodeWithState reuses the MultiFormatReader's existing setup instead of
                // reconfiguring it for each frame.
                rawResult = reader instanceof MultiFormatReader
                        ? ((MultiFormatReader) reader).decodeWithState(bitmap)
                        : reader.decode(bitmap);
            } catch (Exception e) {
                // No barcode could be decoded from this frame
            } finally {
                // Reset runs in finally so reader state never carries into the next frame, even
                // when decoding threw.
                scanner.reader.reset();
            }
        }
        if (rawResult != null) {
            long end = System.currentTimeMillis();
            if (resultHandler != null) {
                // The success payload pairs the zxing Result with the frame it came from.
                DecodeResult result = new DecodeResult(rawResult, rawImage);
                Message message = Message.obtain(resultHandler, R.id.zxing_decode_succeeded, result);
                Bundle bundle = new Bundle();
                message.setData(bundle);
                message.sendToTarget();
            }
        } else {
            if (resultHandler != null) {
                Message message = Message.obtain(resultHandler, R.id.zxing_decode_failed);
                message.sendToTarget();
            }
        }
        if (resultHandler != null) {
            // Sent as a copy, so the receiving thread is unaffected when the next frame clears the
            // scanner's list.
            ArrayList<ResultPoint> resultPoints = new ArrayList<>(decoder.possibleResultPoints);
            Message message = Message.obtain(resultHandler, R.id.zxing_possible_result_points, resultPoints);
            message.sendToTarget();
        }
        // Runs after success and failure alike, keeping frames flowing until the camera closes.
        requestPreviewFrame();
    }

}
