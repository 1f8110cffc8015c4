/*
 * Version made of an int sequence, with a fixed current version 1.0.7 and a reader that decodes
 * one from a stream.
 */
package app.support;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import app.support.Intrinsics;
import app.support.pw1;
import app.support.vo;

public final class SemanticVersion extends vo {
    public SemanticVersion(int... numbers) {
        // The varargs array is copied before it is passed on, so later changes to the caller's
        // array do not reach the version.
        super(Arrays.copyOf(numbers, numbers.length));
        Intrinsics.checkNotNullParameter(numbers, "numbers");
    }

    public static final class VersionReader {
        public static SemanticVersion read(InputStream stream) throws IOException {
            DataInputStream dataInput = new DataInputStream(stream);
            // The stream starts with an int that bounds the loop range; each loop step then reads
            // one further big-endian int as a version component.
            IntProgressionBase range = new IntSpan(1, dataInput.readInt());
            ArrayList destination = new ArrayList(CollectionUtils.sizeOrDefault(range, 10));
            pw1 intIterator = range.iterator();
            while (intIterator.c) {
                intIterator.nextInt();
                destination.add(dataInput.readInt());
            }
            int[] args = kotlin.collections.CollectionsKt.toIntArray(destination);
            int[] numbers = Arrays.copyOf(args, args.length);
            return new SemanticVersion(numbers);
        }
    }

    public static final SemanticVersion CURRENT_VERSION = new SemanticVersion(1, 0, 7);

    static {
        new SemanticVersion();
    }
}
