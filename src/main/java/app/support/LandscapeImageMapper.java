/*
 * Pulls a landscape poster string out of a pair's detail model, and provides small StringBuilder
 * helpers used by toString code.
 */
package app.support;

import com.telvazo.android.data.models.details.DetailModel;
import com.telvazo.android.data.models.details.MediaDetail;
import com.telvazo.android.data.models.details.Poster;

import java.util.List;

import kotlin.Pair;

public final class LandscapeImageMapper implements Converter3 {
    public static String concat3(StringBuilder builder, String a, String b, String c) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        // Returns everything in the builder, not just the three strings appended here.
        return builder.toString();
    }

    public static String appendList(StringBuilder builder, List list, char suffix) {
        // Appends List.toString followed by the suffix; for example, [1, 2] with ')' ends the text
        // in "[1, 2])".
        builder.append(list);
        builder.append(suffix);
        return builder.toString();
    }

    public static StringBuilder newLongBuilder(String prefix, long value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    @Override
    public Object apply(Object input) {
        Poster poster;
        // The input must be a Pair. Only its second value is read, and that value must be a
        // DetailModel or null.
        DetailModel detailModel = (DetailModel)((Pair)input).getSecond();
        if (detailModel != null) {
            MediaDetail mediaDetail = detailModel.getMediaDetail();
            if (mediaDetail != null) {
                poster = mediaDetail.getPoster();
            } else {
                poster = null;
            }
            if (poster != null) {
                String landscape = poster.getLandscape();
                if (landscape != null) {
                    return landscape;
                }
            }
        }
        // Any null link (model, media detail, poster or landscape) gives the empty string rather
        // than null.
        return "";
    }
}
