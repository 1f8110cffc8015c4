/*
 * Function that maps a Pair whose second element is a DetailModel to its media title, giving ""
 * when any link is missing. It also carries independent static helpers for parcels, proto field
 * tags, string building and linear mapping.
 */
package app.support;

import android.os.Parcel;

import androidx.arch.core.util.Function;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.telvazo.android.data.models.details.DetailModel;
import com.telvazo.android.data.models.details.MediaDetail;

import kotlin.Pair;

public final class TitleExtractor implements Function {

    public static IObjectWrapper readObjectWrapper(Parcel parcel) {
        // The parcel is recycled after the binder is read, so callers must not touch it
        // afterwards.
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return wrapper;
    }

    public static FieldDescriptor protoField(int tag, FieldDescriptor.Builder builder) {
        // Attaches a protobuf tag to the field descriptor being built.
        return builder.withProperty(AtProtobuf.builder().tag(tag).build()).build();
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String concatFlag(String text, boolean flag) {
        // The flag is appended as "true" or "false".
        return text + flag;
    }

    /**
     * For "a", ',' and "b" this appends "a,b".
     */
    public static void appendJoined(StringBuilder builder, String prefix, char separator, String suffix) {
        builder.append(prefix);
        builder.append(separator);
        builder.append(suffix);
    }

    public static float mapValue(float value, float offset, float scale, float base) {
        // For value 5, offset 1, scale 2 and base 10: (5 - 1) * 2 + 10 = 18.
        return (value - offset) * scale + base;
    }

    @Override
    public Object apply(Object o) {
        MediaDetail mediaDetail;
        String str;
        // An input that is not a Pair throws ClassCastException.
        Pair<?, DetailModel> result = (Pair<?, DetailModel>) o;
        DetailModel detailModel = result.getSecond();
        if (detailModel == null || (mediaDetail = detailModel.getMediaDetail()) == null || (str = mediaDetail.getTitle()) == null) {
            return "";
        }
        return str;

    }
}
