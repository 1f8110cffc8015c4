/*
 * Parses one Lottie text document JSON object into DocumentData. Each key is matched by its
 * position in NAMES and stored in a local variable, and the object is built once the reader
 * reaches its end. Keys that are missing keep their defaults: null text and font, zero for the
 * numbers and colors, CENTER justification, and stroke over fill set to true. Unknown keys are
 * skipped along with their values, so extra fields do not break parsing.
 */
package app.support;

import com.airbnb.lottie.model.DocumentData;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public final class DocumentDataParser implements ValueParser {

    public static final DocumentDataParser INSTANCE = new DocumentDataParser();

    /**
     * selectName returns the index of the matched key, so the order here must match the case
     * numbers below. For example, "lh" sits at index 5 and fills lineHeight.
     */
    public static final JsonReader.Options NAMES = JsonReader.Options.of("t", "f", "s", "j", "tr", "lh", "ls", "fc", "sc", "sw", "of");

    @Override
    public final Object parse(JsonReader jsonReader, float scale) throws IOException {
        DocumentData.Justification justification = DocumentData.Justification.CENTER;
        jsonReader.beginObject();
        String text = null;
        String fontName = null;
        boolean strokeOverFill = true;
        float size = 0.0f;
        int tracking = 0;
        float lineHeight = 0.0f;
        float baselineShift = 0.0f;
        int color = 0;
        int strokeColor = 0;
        float strokeWidth = 0.0f;
        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(NAMES)) {
                case 0:
                    text = jsonReader.nextString();
                    break;
                case 1:
                    fontName = jsonReader.nextString();
                    break;
                case 2:
                    // JSON numbers are read as double and narrowed to float. Very precise values
                    // lose digits here.
                    size = (float) jsonReader.nextDouble();
                    break;
                case 3:
                    int index = jsonReader.nextInt();
                    DocumentData.Justification parsedJustification = DocumentData.Justification.CENTER;
                    // Only indices from 0 up to CENTER's ordinal are accepted. Out-of-range values
                    // such as -1 or a too-large number keep CENTER.
                    if (index <= parsedJustification.ordinal() && index >= 0) {
                        parsedJustification = DocumentData.Justification.values()[index];
                    }
                    justification = parsedJustification;
                    break;
                case 4:
                    tracking = jsonReader.nextInt();
                    break;
                case 5:
                    lineHeight = (float) jsonReader.nextDouble();
                    break;
                case 6:
                    baselineShift = (float) jsonReader.nextDouble();
                    break;
                case 7:
                    // Colors in "fc" and "sc" are read through ColorReader and packed into an int
                    // rather than taken as raw JSON.
                    color = ColorReader.readColor(jsonReader);
                    break;
                case 8:
                    strokeColor = ColorReader.readColor(jsonReader);
                    break;
                case 9:
                    strokeWidth = (float) jsonReader.nextDouble();
                    break;
                case 10:
                    strokeOverFill = jsonReader.nextBoolean();
                    break;
                // This branch also covers selectName returning -1 for an unknown key. The name is
                // skipped, and then its value is skipped so the reader stays aligned.
                default:
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        return new DocumentData(text, fontName, size, justification, tracking, lineHeight, baselineShift, color, strokeColor, strokeWidth, strokeOverFill);
    }
}
