/*
 * Builds a channel from a capacity and an overflow policy. Bits of the mask fill in defaults
 * first: bit 1 resets the capacity to 0 and bit 2 resets the policy to SUSPEND. Capacity -2 and -1
 * are checked first, then 0, then any finite size, then Integer.MAX_VALUE. Most cases return a
 * plain BufferedChannel for SUSPEND and a DroppingBufferedChannel for any other policy.
 */
package app.support;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.BufferedChannel;

public final class ChannelFactoryKt {
    public static BufferedChannel createChannel$default(int i, BufferOverflow bufferOverflow, int i2) {
        // Example: a mask of 3 replaces both arguments, giving capacity 0 with SUSPEND and so an
        // unbuffered BufferedChannel(0).
        if ((i2 & 1) != 0) {
            i = 0;
        }
        if ((i2 & 2) != 0) {
            bufferOverflow = BufferOverflow.SUSPEND;
        }
        BufferedChannel bufferedChannel;
        if (i != -2) {
            if (i != -1) {
                if (i == 0) {
                    if (bufferOverflow == BufferOverflow.SUSPEND) {
                        bufferedChannel = new BufferedChannel(0, null);
                    } else {
                        // With capacity 0 and a dropping policy, the channel gets a one-slot
                        // buffer instead of zero.
                        bufferedChannel = new DroppingBufferedChannel(1, bufferOverflow, null);
                    }
                } else if (i != Integer.MAX_VALUE) {
                    if (bufferOverflow == BufferOverflow.SUSPEND) {
                        bufferedChannel = new BufferedChannel(i, null);
                    } else {
                        bufferedChannel = new DroppingBufferedChannel(i, bufferOverflow, null);
                    }
                } else {
                    // MAX_VALUE ignores the overflow policy and always gives an unbounded
                    // BufferedChannel.
                    bufferedChannel = new BufferedChannel(Integer.MAX_VALUE, null);
                }
            } else {
                // Capacity -1 accepts only SUSPEND and throws otherwise; it then keeps one slot
                // with DROP_OLDEST.
                if (!(bufferOverflow == BufferOverflow.SUSPEND)) {
                    throw new IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow".toString());
                }
                bufferedChannel = new DroppingBufferedChannel(1, BufferOverflow.DROP_OLDEST, null);
            }
        } else if (bufferOverflow == BufferOverflow.SUSPEND) {
            Object companion = BufferedChannel.c_3;
            // Capacity -2 with SUSPEND takes its size from ChannelConfig.defaults.defaultBuffer.
            int i4 = ChannelConfig.defaults.defaultBuffer;
            bufferedChannel = new BufferedChannel(i4, null);
        } else {
            bufferedChannel = new DroppingBufferedChannel(1, bufferOverflow, null);
        }
        return bufferedChannel;
    }
}
