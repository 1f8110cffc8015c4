/*
 * Builds a Typeface from several font files by filling one android.graphics.FontFamily object
 * through reflection and passing it to Typeface.createFromFamiliesWithDefault. The static block
 * looks up the constructor and both methods once. createFromFontFamily reads each font from a
 * resource copied to a temporary file, and createFromFontInfo memory-maps each font Uri. Both add
 * every buffer through addFontWeightStyle. Any missing buffer, rejected font or reflection failure
 * makes the whole result null rather than a partial family.
 */
package app.support;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.List;

public final class TypefaceBuilder extends FontResolver
{
    public static final Constructor<?> familyConstructor;
    public static final Method addFontWeightStyleMethod;
    public static final Method createFromFamiliesMethod;
    public static final Class<?> familyClass;

    @Override
    public final Typeface createFromFontFamily(Context context, final FontRequestProvider.FontFileSet set, final Resources resources, final int n) {
        Object value;
        try {
            // The family must exist before any font is added, since every addFontWeightStyle call
            // targets this one object.
            value = TypefaceBuilder.familyConstructor.newInstance(new Object[0]);
        }
        catch (IllegalAccessException | InstantiationException | InvocationTargetException ex2) {
            value = null;
        }
        if (value == null) {
            return null;
        }
        for (final FontRequestProvider.FontFile fontFile : set.entries) {
            // Mapping needs a file channel, so each resource is first copied to a temporary file,
            // which the finally block deletes whether or not copying or mapping worked.
            final File tempFile = FontFileUtils.getTempFile(context);
            MappedByteBuffer map = null;
            if (tempFile != null) {
                try {
                    if (FontFileUtils.copyToFile(tempFile, resources, fontFile.resourceId)) {
                        // Closing the stream leaves the mapping usable, since a FileChannel.map
                        // mapping does not depend on its channel staying open.
                        try (FileInputStream fileInputStream = new FileInputStream(tempFile)) {
                            final FileChannel channel = fileInputStream.getChannel();
                            map = channel.map(FileChannel.MapMode.READ_ONLY, 0L, channel.size());
                        }
                        catch (IOException ex3) {
                            map = null;
                        }
                    }
                }
                finally {
                    tempFile.delete();
                }
            }
            // A null map covers a missing temporary file, a failed copy and an IOException alike,
            // and stops the whole build.
            if (map == null) {
                return null;
            }
            if (!addFontWeightStyle(value, map, fontFile.ttcIndex, fontFile.weight, fontFile.italic)) {
                return null;
            }
        }
        try {
            // createFromFamiliesWithDefault takes an array of families, so the single family is
            // wrapped in a one-element array of the reflected type.
            final Object instance = Array.newInstance(TypefaceBuilder.familyClass, 1);
            Array.set(instance, 0, value);
            return (Typeface)TypefaceBuilder.createFromFamiliesMethod.invoke(null, instance);
        }
        catch (IllegalAccessException | InvocationTargetException ex4) {
            return null;
        }
    }

    @Override
    public final Typeface createFromFontInfo(final Context context, final CellEntry[] array, final int n) {
        Object value;
        try {
            value = TypefaceBuilder.familyConstructor.newInstance(new Object[0]);
        }
        catch (IllegalAccessException | InstantiationException | InvocationTargetException ex) {
            value = null;
        }
        if (value == null) {
            return null;
        }
        // Buffers already loaded, keyed by font Uri
        CompactMap data = new CompactMap<>();
        for (final CellEntry fontInfo : array) {
            final Uri uri = fontInfo.uri;
            // Fonts that share a Uri, such as several faces of one collection file with different
            // ttcIndex values, are mapped once and reuse the buffer.
            ByteBuffer byteBuffer = (ByteBuffer) data.getOrDefault(uri, null);
            if (byteBuffer == null) {
                byteBuffer = FontFileUtils.mmap(context, uri);
                data.put(uri, byteBuffer);
            }
            if (byteBuffer == null) {
                return null;
            }
            if (!addFontWeightStyle(value, byteBuffer, fontInfo.ttcIndex, fontInfo.weight, fontInfo.italic)) {
                return null;
            }
        }
        Typeface typeface;
        try {
            final Object instance = Array.newInstance(TypefaceBuilder.familyClass, 1);
            Array.set(instance, 0, value);
            typeface = (Typeface)TypefaceBuilder.createFromFamiliesMethod.invoke(null, instance);
        }
        catch (IllegalAccessException | InvocationTargetException ex2) {
            typeface = null;
        }
        if (typeface == null) {
            return null;
        }
        // The style argument n is applied only here, on top of the typeface built from the family.
        return Typeface.create(typeface, n);
    }

    // Reflective access to the hidden android.graphics.FontFamily API
    static {
        // The constructor is assigned only after the class and both methods are found, so the four
        // fields are either all set or all null.
        Constructor<?> ctor = null;
        Class<?> fontFamilyClazz;
        Method methodAddWeightStyle;
        Method methodCreate;
        try {
            fontFamilyClazz = Class.forName("android.graphics.FontFamily");
            final Constructor<?> familyCtor = fontFamilyClazz.getConstructor();
            methodAddWeightStyle = fontFamilyClazz.getMethod("addFontWeightStyle", new Class[]{ByteBuffer.class, Integer.TYPE, List.class, Integer.TYPE, Boolean.TYPE});
            methodCreate = Typeface.class.getMethod("createFromFamiliesWithDefault", new Class[]{Array.newInstance(fontFamilyClazz, 1).getClass()});
            ctor = familyCtor;
        }
        catch (ClassNotFoundException | NoSuchMethodException ignored) {
            fontFamilyClazz = null;
            methodAddWeightStyle = null;
            methodCreate = null;
        }
        familyConstructor = ctor;
        familyClass = fontFamilyClazz;
        addFontWeightStyleMethod = methodAddWeightStyle;
        createFromFamiliesMethod = methodCreate;
    }

    public static boolean addFontWeightStyle(final Object o, final ByteBuffer byteBuffer, final int n, final int n2, final boolean b) {
        try {
            // Arguments follow the looked-up signature: buffer, ttcIndex, null for the List
            // parameter, weight and italic. Reflection failures report false, the same as a
            // rejected font.
            return (boolean) TypefaceBuilder.addFontWeightStyleMethod.invoke(o, byteBuffer, n, null, n2, b);
        }
        catch (IllegalAccessException | InvocationTargetException ex2) {
            return false;
        }
    }
}
