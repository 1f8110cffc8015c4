/*
 * Reads a GIF stream's header and frame layout from a ByteBuffer without decoding pixels. It
 * checks the signature and reads the logical screen descriptor and optional global color table. It
 * then walks blocks until the trailer, collecting one frame record per image descriptor and
 * skipping image data. A graphics control extension creates the frame that the next image
 * descriptor fills in. Read failures never throw out of the read helpers; they set header.status
 * to 1 and return 0 or null, and the main loop stops once hasError sees that. buffer and header
 * must both be set before parseHeader2 runs.
 */
package app.support;

import android.util.Log;

import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public final class GifHeaderReader {
    public ByteBuffer buffer;
    public GifHeaderData header;
    /**
     * Holds one data sub-block. A block's length comes from a single unsigned byte, so at most 255
     * bytes are copied into it.
     */
    public final byte[] blockBuffer = new byte[256];
    /**
     * Length of the sub-block last read by readBlock. A value of 0 is the block terminator that
     * ends a sub-block chain.
     */
    public int blockSize = 0;

    public final GifHeaderData parseHeader2() {
        if (this.buffer != null) {
            // A header that already carries an error is returned as it is, with nothing further
            // read.
            if (hasError()) {
                return this.header;
            }
            StringBuilder sb = new StringBuilder();
            // Reads all six signature bytes so the stream moves past them, but only the "GIF"
            // prefix is checked, not the version.
            for (int i = 0; i < 6; i++) {
                sb.append((char) readByte());
            }
            if (!sb.toString().startsWith("GIF")) {
                // With a bad signature the descriptor is not read, and the block loop below is
                // skipped because hasError is now true.
                this.header.status = 1;
            } else {
                this.header.width = readShort();
                this.header.height = readShort();
                // Packed field: bit 7 (128) flags a global color table, and the low 3 bits n give
                // 2^(n+1) entries. For example, n = 7 gives 256 entries and n = 0 gives 2.
                int readByte = readByte();
                this.header.hasGlobalColorTable = (readByte & 128) != 0;
                this.header.globalColorTableSize = (int) Math.pow(2.0d, (readByte & 7) + 1);
                this.header.backgroundIndex = readByte();
                this.header.getClass();
                // Discards the pixel aspect ratio byte.
                readByte();
                if (this.header.hasGlobalColorTable && !hasError()) {
                    GifHeaderData gifHeader = this.header;
                    gifHeader.globalColorTable = readColorTable(gifHeader.globalColorTableSize);
                    GifHeaderData gifHeader2 = this.header;
                    if (gifHeader2.globalColorTable != null) {
                        // The table array always has 256 slots, so any background index from 0 to
                        // 255 is in bounds.
                        gifHeader2.backgroundColor = gifHeader2.globalColorTable[gifHeader2.backgroundIndex];
                    }
                }
            }
            if (!hasError()) {
                boolean done = false;
                while (!done && !hasError() && this.header.frameCount <= Integer.MAX_VALUE) {
                    int readByte2 = readByte();
                    // Dispatches on the block introducer: 33 is an extension, 44 an image
                    // descriptor and 59 the trailer. Any other byte marks the stream as bad, which
                    // ends the loop.
                    if (readByte2 != 33) {
                        if (readByte2 != 44) {
                            if (readByte2 != 59) {
                                this.header.status = 1;
                            } else {
                                done = true;
                            }
                        } else {
                            // image descriptor
                            if (this.header.currentFrame == null) {
                                // A frame is only created here when no graphics control extension
                                // came first. Otherwise the frame that extension created is filled
                                // in.
                                this.header.currentFrame = new GifFrameData();
                            }
                            this.header.currentFrame.x = readShort();
                            this.header.currentFrame.y = readShort();
                            this.header.currentFrame.width = readShort();
                            this.header.currentFrame.height = readShort();
                            int readByte3 = readByte();
                            boolean hasLocalColorTable = (readByte3 & 128) != 0;
                            // The local table size uses the same 2^(n+1) rule as the global one,
                            // and bit 6 (64) flags interlacing.
                            int pow = (int) Math.pow(2.0d, (readByte3 & 7) + 1);
                            GifFrameData frame = this.header.currentFrame;
                            frame.interlaced = (readByte3 & 64) != 0;
                            if (hasLocalColorTable) {
                                frame.localColorTable = readColorTable(pow);
                            } else {
                                frame.localColorTable = null;
                            }
                            // Records where the image data starts, at its LZW minimum code size
                            // byte. That byte is read next, and its sub-blocks are then skipped.
                            this.header.currentFrame.dataStart = this.buffer.position();
                            readByte();
                            skipBlock();
                            if (!hasError()) {
                                GifHeaderData gifHeader3 = this.header;
                                // The frame is counted and listed only if reading its descriptor
                                // and data raised no error.
                                gifHeader3.frameCount++;
                                gifHeader3.frames.add(gifHeader3.currentFrame);
                            }
                        }
                    } else {
                        // extension block
                        int readByte4 = readByte();
                        // Extension labels: 1 plain text, 249 graphics control, 254 comment, 255
                        // application. Every label except 249 and 255 is skipped whole.
                        if (readByte4 != 1) {
                            if (readByte4 != 249) {
                                if (readByte4 != 254) {
                                    if (readByte4 != 255) {
                                        skipBlock();
                                    } else {
                                        // The first sub-block of an application extension is its
                                        // identifier, and the first 11 bytes of it are compared.
                                        readBlock();
                                        StringBuilder sb2 = new StringBuilder();
                                        for (int i = 0; i < 11; i++) {
                                            sb2.append((char) this.blockBuffer[i]);
                                        }
                                        if (sb2.toString().equals("NETSCAPE2.0")) {
                                            do {
                                                // Reads the remaining sub-blocks until one has size
                                                // 0 or an error occurs.
                                                readBlock();
                                                byte[] block = this.blockBuffer;
                                                if (block[0] == 1) {
                                                    byte loopLow = block[1];
                                                    byte loopHigh = block[2];
                                                    this.header.getClass();
                                                }
                                            } while (this.blockSize > 0 && !hasError());
                                        } else {
                                            skipBlock();
                                        }
                                    }
                                } else {
                                    skipBlock();
                                }
                            } else {
                                // graphics control extension
                                this.header.currentFrame = new GifFrameData();
                                // Skips the extension's block size byte.
                                readByte();
                                int readByte5 = readByte();
                                GifFrameData controlFrame = this.header.currentFrame;
                                // Disposal method is bits 2 to 4 (mask 28), and an unspecified 0
                                // is stored as 1. For example, a packed byte of 9 gives (9 & 28)
                                // >> 2 = 2 and sets hasTransparency.
                                int disposal = (readByte5 & 28) >> 2;
                                controlFrame.disposal = disposal;
                                if (disposal == 0) {
                                    controlFrame.disposal = 1;
                                }
                                controlFrame.hasTransparency = (readByte5 & 1) != 0;
                                int readShort = readShort();
                                // Delay is stored in hundredths of a second and converted to
                                // milliseconds. Values below 2 become 10, so 0 gives 100 ms while
                                // 5 gives 50 ms.
                                if (readShort < 2) {
                                    readShort = 10;
                                }
                                GifFrameData controlFrame2 = this.header.currentFrame;
                                controlFrame2.delay = readShort * 10;
                                controlFrame2.transparentIndex = readByte();
                                // Consumes the extension's block terminator.
                                readByte();
                            }
                        } else {
                            skipBlock();
                        }
                    }
                }
                GifHeaderData gifHeader4 = this.header;
                if (gifHeader4.frameCount < 0) {
                    gifHeader4.status = 1;
                }
            }
            return this.header;
        }
        throw new IllegalStateException("You must call setData() before parseHeader()");
    }

    /**
     * Returns the byte as unsigned, 0 to 255. On any failure it returns 0, which callers treat as
     * a zero block size, so skip loops stop at the end of data.
     */
    public final int readByte() {
        try {
            return this.buffer.get() & 255;
        } catch (Exception unused) {
            this.header.status = 1;
            return 0;
        }
    }

    /**
     * The loop copies the whole block in one get, since count is everything still missing. If too
     * few bytes remain, ByteBuffer.get throws before copying anything, and the status is set to 1.
     */
    public final void readBlock() {
        int readByte = readByte();
        this.blockSize = readByte;
        if (readByte > 0) {
            int offset = 0;
            try {
                while (offset < this.blockSize) {
                    int count = this.blockSize - offset;
                    this.buffer.get(this.blockBuffer, offset, count);
                    offset += count;
                }
            } catch (Exception unused) {
                Log.isLoggable("GifHeaderParser", 3);
                this.header.status = 1;
            }
        }
    }

    /**
     * Packs each RGB triple into an opaque ARGB int. For example, bytes 0x12, 0x34, 0x56 become
     * 0xFF123456. The array always has 256 slots, so entries past count stay 0. If the table is
     * truncated, the method returns null.
     */
    public final int[] readColorTable(int count) {
        byte[] rgb = new byte[count * 3];
        int[] colors = null;
        try {
            this.buffer.get(rgb);
            colors = new int[256];
            int index = 0;
            for (int i = 0; i < count; i++) {
                int green = index + 1;
                int blue = green + 1;
                int next = blue + 1;
                colors[i] = ((rgb[index] & 255) << 16) | (-16777216) | ((rgb[green] & 255) << 8) | (rgb[blue] & 255);
                index = next;
            }
        } catch (BufferUnderflowException unused) {
            Log.isLoggable("GifHeaderParser", 3);
            this.header.status = 1;
        }
        return colors;
    }

    /**
     * Skips a chain of sub-blocks by reading each size byte and moving past its data, until a size
     * of 0 appears. The new position is capped at the limit so a truncated block does not throw;
     * the next read then fails and returns 0, which ends the loop.
     */
    public final void skipBlock() {
        int readByte;
        do {
            readByte = readByte();
            ByteBuffer byteBuffer = this.buffer;
            ((Buffer) byteBuffer).position(Math.min(byteBuffer.position() + readByte, this.buffer.limit()));
        } while (readByte > 0);
    }

    public final boolean hasError() {
        // Status 0 means no error so far, and any other value counts as failure.
        return this.header.status != 0;
    }

    public final int readShort() {
        try {
            // Reads in the buffer's configured byte order and returns a signed value, so 16-bit
            // fields above 32767 come back negative.
            return this.buffer.getShort();
        } catch (BufferUnderflowException unused) {
            this.header.status = 1;
            return 0;
        }
    }
}
