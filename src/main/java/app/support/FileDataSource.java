/*
 * Asynchronous data source that streams a file's bytes on an AsyncServer thread. The reader
 * runnable opens the channel lazily and first flushes any bytes still queued from an earlier run.
 * It then reads 8192-byte chunks into the queue and emits them, looping while each chunk is fully
 * consumed and the source is open. End of file or any exception goes to fail, which closes the
 * channel before the base class handles it. The closed flag doubles as the paused state and stops
 * both opening and further reads.
 */
package app.support;

import com.koushikdutta.async.AsyncServer;

import java.io.File;
import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public final class FileDataSource extends AsyncResult {
    public File file;
    public FileChannel fileChannel;
    public AsyncServer server;

    @Override
    public final AsyncServer getServer() {
        return server;
    }

    public boolean closed;
    public ByteBufferQueue buffer = new ByteBufferQueue();

    public Runnable reader = new Runnable() {
        @Override
        public void run() {
            try {
                if (fileChannel == null) {
                    // Once closed, the file is never opened.
                    if (closed)
                        return;
                    FileInputStream fin = new FileInputStream(file);
                    fileChannel = fin.getChannel();
                }
                // Leftover bytes from an earlier pass go out first; if the consumer still left
                // some queued, this pass stops so the queue does not grow.
                if (!buffer.isEmpty()) {
                    Flow.emitAllData(FileDataSource.this, buffer);
                    if (!buffer.isEmpty())
                        return;
                }
                // Keeps reading only while the consumer drains each chunk fully (totalBytes back
                // to 0); once bytes stay queued or the source closes, the loop ends until a later
                // run.
                do {
                    ByteBuffer b = ByteBufferQueue.obtain(8192);
                    // read returns -1 at end of file, and fail is then called with no exception.
                    if (-1 == fileChannel.read(b)) {
                        fail(null);
                        break;
                    }
                    b.flip();
                    buffer.addLast(b);

                    Flow.emitAllData(FileDataSource.this, buffer);
                }
                while (buffer.totalBytes == 0 && !closed);
            } catch (Exception e) {
                fail(e);
            }
        }
    };

    public FileDataSource(AsyncServer server, File file) {
        this.server = server;
        this.file = file;
        // The source starts closed (paused) unless the constructor runs on the thread held in the
        // server's e field; only then is the reader posted.
        closed = Thread.currentThread() != this.server.e;
        if (!closed)
            this.server.e(reader);
    }

    @Override
    public final boolean isPaused() {
        return closed;
    }

    @Override
    public final void close() {
        // Set before closing the channel so a reader loop in progress stops. Any error from close
        // is ignored, including a null channel when the file was never opened.
        closed = true;
        try {
            fileChannel.close();
        } catch (Exception e) {
        }
    }

    public StepHandler callback2;

    @Override
    public final StepHandler getResult() {
        return callback2;
    }

    @Override
    public final void setResult(StepHandler callback2) {
        this.callback2 = callback2;
    }


    @Override
    public final void fail(Exception e) {
        // The channel is closed quietly before delegating to the base class.
        CommonUtils3.closeQuietly(fileChannel);
        super.fail(e);
    }
}
