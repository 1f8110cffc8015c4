package app.support;

import com.koushikdutta.async.ByteBufferList;

import java.nio.ByteBuffer;

public final class CountdownTime {
    public final int hours;
    public int minutes;
    public final int kind;
    public int seconds;

    public CountdownTime(int hours, int minutes, int seconds) {
        this.kind = 0;
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
    }

    public CountdownTime() {
        this.kind = 1;
        this.hours = ByteBufferList.MAX_ITEM_SIZE;
        this.minutes = 0;
        this.seconds = 4096;
    }

    public final ByteBuffer allocateBuffer() {
        // The size is the larger of minutes and seconds, capped at hours. With the no-argument
        // defaults this gives max(0, 4096) = 4096, then the lower of that and
        // ByteBufferList.MAX_ITEM_SIZE (AndroidAsync's allocator).
        return ByteBufferList.obtain(Math.min(Math.max(this.minutes, this.seconds), this.hours));
    }

    @Override
    public final String toString() {
        // Only kind 0 formats as a time, for example 1, 5, 7 gives "1h : 05m : 07s".
        switch (this.kind) {
            case 0:
                return StringFormats.formatArgs(new Object[]{Integer.valueOf(this.hours), Integer.valueOf(this.minutes), Integer.valueOf(this.seconds)}, 3, "%dh : %02dm : %02ds", "format(format, *args)");
            default:
                return super.toString();
        }
    }
}
