/*
 * A Retrofit converter that turns an HTTP response body into a T by handing the body and the
 * stored Kotlin serializer to a BodySerializer.
 */
package app.support;

import java.io.IOException;

import kotlinx.serialization.KSerializer;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class ResponseBodyConverter<T> implements Converter {
    public final BodySerializer serializer;
    public final KSerializer<T> kSerializer;

    public ResponseBodyConverter(KSerializer kSerializer, BodySerializer serializer) {
        NullChecks.checkNotNullParameter(serializer, "serializer");
        this.kSerializer = kSerializer;
        this.serializer = serializer;
    }

    @Override
    public final Object convert(Object value) throws IOException {
        // The raw Converter type passes the body as Object, and this cast throws
        // ClassCastException on any other input.
        ResponseBody responseBody = (ResponseBody) value;
        NullChecks.checkNotNullParameter(responseBody, "value");
        BodySerializer serializer = this.serializer;
        return serializer.fromResponseBody(this.kSerializer, responseBody);
    }
}
