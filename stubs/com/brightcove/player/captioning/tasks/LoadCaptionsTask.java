// Stand-in for the Brightcove player SDK (not served).
package com.brightcove.player.captioning.tasks;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Loads a caption document from a stream. */
public class LoadCaptionsTask {
    public interface ResponseStreamListener {
        void onStreamReady(InputStream input);
    }

    private String captions;

    /** Reads the whole stream as UTF-8 text. */
    public static void b(LoadCaptionsTask task, InputStream input) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            int read;
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            task.captions = new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            task.captions = null;
        }
    }
}
