/*
 * Glide resource decoder for ParcelFileDescriptor sources. It wraps the descriptor, together with
 * the held a_2 instance's d and c, in a b_2, then returns the result of a_2.a with the requested
 * width, height, options and the static a_2.k.
 */
package app.support;

import android.os.ParcelFileDescriptor;

import java.io.IOException;

public final class ParcelFileDescriptorBitmapDecoder implements ResourceDecoder
{
    public final com.bumptech.glide.load.resource.bitmap.a_2 downsampler;

    public ParcelFileDescriptorBitmapDecoder(com.bumptech.glide.load.resource.bitmap.a_2 downsampler)
    {
        this.downsampler = downsampler;
    }

    @Override
    public final Resource decode(Object source, int width, int height, Options options) throws IOException
    {
        // Any source that is not a ParcelFileDescriptor throws ClassCastException here.
        final ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) source;
        com.bumptech.glide.load.resource.bitmap.a_2 decoder = downsampler;
        return decoder.a(new com.bumptech.glide.load.resource.bitmap.b.b_2(parcelFileDescriptor, decoder.d, decoder.c), width, height, options, com.bumptech.glide.load.resource.bitmap.a_2.k);
    }

    @Override
    public final boolean handles(Object source, Options options) throws IOException
    {
        ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) source;
        // Only the cast and a null check on downsampler run, so every castable source is accepted
        // whatever the options are.
        downsampler.getClass();
        return true;
    }
}
