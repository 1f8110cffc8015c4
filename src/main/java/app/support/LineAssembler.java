/*
 * Splits incoming byte chunks into text lines. Bytes accumulate in buffer across calls until a
 * newline arrives; then all stored chunks are decoded with TextCharsets.DEFAULT and passed to the
 * listener as one line.
 */
package app.support;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public final class LineAssembler implements StepHandler {
	public LineListener listener;
	public ByteBufferList buffer = new ByteBufferList();
	

	@Override
	public void handle(final ImageSource2 emitter, final ByteBufferList bb) {
		var bytes = ByteBuffer.allocate(bb.totalBytes);
		// Each pass takes one byte and decrements bb.totalBytes. On a newline the method returns
		// at once, so it delivers at most one line per call and leaves the unread count in
		// bb.totalBytes.
		while (bb.totalBytes > 0) {
			var b = bb.peekBuffer(1).get();
			bb.totalBytes -= 1;
			if (b == '\n') {
				// The newline is never put, so the delivered line excludes it.
				bytes.flip();
				buffer.addLast(bytes);
				var listener = this.listener;
				var bufferList = this.buffer;
				Charset charset = TextCharsets.DEFAULT;
				var builder = new StringBuilder();

				for (ByteBuffer chunk : bufferList.buffers) {
					byte[] ba;
					int off;
					int len;
					if (chunk.isDirect()) {
						// direct buffers have no backing array, so copy the bytes out
						len = chunk.remaining();
						ba = new byte[len];
						off = 0;
						chunk.get(ba);
					}
					else {
						ba = chunk.array();
						off = chunk.arrayOffset() + chunk.position();
						len = chunk.remaining();
					}
					builder.append(new String(ba, off, len, charset));
				}
				var line = builder.toString();
				bufferList.clear();
				listener.onLine(line);
				this.buffer = (new ByteBufferList());
				return;
			}

			bytes.put(b);
		}
		// No newline yet: the partial bytes are kept for a later call.
		bytes.flip();
		buffer.addLast(bytes);
	}
	

	public interface LineListener { void onLine(String line); }
}
