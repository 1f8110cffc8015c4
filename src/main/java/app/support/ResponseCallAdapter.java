/*
 * Retrofit call adapter that reports the stored type as the response body type and wraps each Call
 * in a ResponseCall.
 */
package app.support;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;

public final class ResponseCallAdapter<R> implements CallAdapter<R, Object> {
    public final Type adaptedType;

    public ResponseCallAdapter(Type adaptedType) {
        this.adaptedType = adaptedType;
    }

    @Override
    public final Type responseType() {
        return this.adaptedType;
    }

    @Override
    public final Object adapt(Call<R> call) {
        return new ResponseCall(call);
    }
}
