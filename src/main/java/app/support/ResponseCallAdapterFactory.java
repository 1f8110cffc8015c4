/*
 * Retrofit asks each registered factory in turn. This one matches only LiveData<ApiResponse<T>>
 * and builds a ResponseCallAdapter for T; it returns null for anything else so that Retrofit tries
 * the next factory.
 */
package app.support;

import androidx.lifecycle.LiveData;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Adapts service methods that return LiveData<ApiResponse<T>>; other return types are left to the
 * next factory.
 */
public final class ResponseCallAdapterFactory extends CallAdapter.Factory {
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // A raw LiveData with no type argument is also refused, since T could not be read from it.
        if (getRawType(returnType) != LiveData.class || !(returnType instanceof ParameterizedType)) {
            return null;
        }
        Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
        if (getRawType(observableType) != ApiResponse.class || !(observableType instanceof ParameterizedType)) {
            return null;
        }
        // Example: LiveData<ApiResponse<User>> is unwrapped twice, and User becomes the response
        // type.
        return new ResponseCallAdapter<>(getParameterUpperBound(0, (ParameterizedType) observableType));
    }
}
