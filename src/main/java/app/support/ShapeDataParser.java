/*
 * Parses one shape object into ShapeData, accepting it bare or wrapped in an array. The key "c"
 * sets the closed flag, "v" holds vertices, "i" holds in tangents and "o" holds out tangents.
 * Tangents are relative to their vertex, and each pair of neighbouring vertices becomes one cubic
 * curve.
 */
package app.support;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ShapeDataParser implements ValueParser {
   public static final ShapeDataParser INSTANCE = new ShapeDataParser();
   /**
    * The option order fixes the indices that selectName returns: c is 0, v is 1, i is 2 and o is
    * 3.
    */
   public static final JsonReader.Options NAMES = JsonReader.Options.of(new String[]{"c", "v", "i", "o"});

   @Override
   public Object parse(JsonReader reader, float scale) throws IOException {
      // The optional surrounding array is consumed here and closed again after the object.
      if(reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
         reader.beginArray();
      }

      reader.beginObject();
      List points = null;
      List inTangents = null;
      List outTangents = null;
      boolean closed = false;

      while(reader.hasNext()) {
         int nameIndex = reader.selectName(NAMES);
         if(nameIndex != 0) {
            if(nameIndex != 1) {
               if(nameIndex != 2) {
                  if(nameIndex != 3) {
                     // Unknown keys are skipped together with their values, so extra fields do not
                     // break parsing.
                     reader.skipName();
                     reader.skipValue();
                  } else {
                     outTangents = PointListParser.parsePoints(reader, scale);
                  }
               } else {
                  inTangents = PointListParser.parsePoints(reader, scale);
               }
            } else {
               points = PointListParser.parsePoints(reader, scale);
            }
         } else {
            closed = reader.nextBoolean();
         }
      }

      reader.endObject();
      if(reader.peek() == JsonReader.Token.END_ARRAY) {
         reader.endArray();
      }

      // All three point lists are required, and a missing one throws; a missing "c" key leaves the
      // shape open.
      if(points != null && inTangents != null && outTangents != null) {
         ShapeData shapeData;
         // An empty vertex list gives an open shape at the origin with no curves, even when the
         // closed flag was true.
         if(points.isEmpty()) {
            shapeData = new ShapeData(new PointF(), false, Collections.emptyList());
         } else {
            int size = points.size();
            PointF initialPoint = (PointF)points.get(0);
            ArrayList<CubicCurveData> curves = new ArrayList<>(size);

            // each curve runs from the previous vertex (plus its out tangent) to this vertex (plus its in tangent)
            for(int i = 1; i < size; ++i) {
               // Control points are vertex plus tangent; for example vertex (10,0) with out
               // tangent (5,5) gives (15,5). The tangent lists are indexed as if they were as long
               // as the vertex list.
               curves.add(new CubicCurveData(GeometryUtils.addPoints((PointF)points.get(i - 1), (PointF)outTangents.get(i - 1)), GeometryUtils.addPoints((PointF)points.get(i), (PointF)inTangents.get(i)), (PointF)points.get(i)));
            }

            // Closing adds one curve from the last vertex back to the first: three vertices give
            // three curves when closed and two when open.
            if(closed) {
               PointF firstVertex = (PointF)points.get(0);
               curves.add(new CubicCurveData(GeometryUtils.addPoints((PointF)points.get(size - 1), (PointF)outTangents.get(size - 1)), GeometryUtils.addPoints(firstVertex, (PointF)inTangents.get(0)), firstVertex));
            }

            shapeData = new ShapeData(initialPoint, closed, curves);
         }

         return shapeData;
      } else {
         throw new IllegalArgumentException("Shape data was missing information.");
      }
   }
}
