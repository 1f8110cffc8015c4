/*
 * Parses a JSON string into a Metadata object using a fresh Gson instance for each call.
 */
package app.support;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvazo.android.data.models.profile.Metadata;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class MetadataParser {

    public static Metadata parseMetadata(String str) {
        Intrinsics.checkParameterNotNull(str, "value");
        // An empty string returns null without attempting a parse, while a null argument fails the
        // check above.
        if (str.length() == 0) {
            return null;
        }
        // The anonymous subclass captures Metadata as the target type.
        final TypeToken<Metadata> typeToken = new TypeToken<Metadata>(){};
        return (Metadata) GsonInstrumentation.fromJson(new Gson(), str, typeToken.getType());
    }
}
