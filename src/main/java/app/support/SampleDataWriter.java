package app.support;

import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.upstream.DataReader;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.IOException;

/**
 * Static helpers that forward sample bytes to an ExoPlayer TrackOutput, each passing 0 as the last
 * argument: one reads up to length bytes from a DataReader and returns what sampleData returns,
 * and the other copies length bytes from a ParsableByteArray.
 */
public final class SampleDataWriter {
    public static int readSampleData(TrackOutput output, DataReader input, int length, boolean allowEndOfInput) throws IOException {
        return output.sampleData(input, length, allowEndOfInput, 0);
    }

    public static void writeSampleData(TrackOutput output, ParsableByteArray data, int length) {
        output.sampleData(data, length, 0);
    }
}
