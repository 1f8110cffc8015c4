/*
 * Static helpers: string building, grouped null checks, view model creation through a factory, and
 * a fixed iterator of coroutine exception handlers.
 */
package app.support;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public final class CoreUtils2 {
    /**
     * Appends the number and then the character, and returns the whole builder text. For example,
     * "x=" with 5 and 's' gives "x=5s".
     */
    public static String appendToString(StringBuilder builder, long longVal, char lastChar) {
        builder.append(longVal);
        builder.append(lastChar);
        return builder.toString();
    }

    /**
     * Each odd-position argument is checked for null, and the argument after it is used as its
     * parameter name in the error. The name arguments themselves are not checked.
     */
    public static void requireEachPair(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8) {
        Intrinsics.checkNotNullParameter(str, str2);
        Intrinsics.checkNotNullParameter(str3, str4);
        Intrinsics.checkNotNullParameter(str5, str6);
        Intrinsics.checkNotNullParameter(str7, str8);
    }

    /**
     * The extras must be non-null but are not used. Only the class is passed to the factory's
     * create.
     */
    public static androidx.lifecycle.ViewModel createViewModel(androidx.lifecycle.ViewModelProvider.Factory bVar, Class cls, androidx.lifecycle.viewmodel.CreationExtras mahoutUtils) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        Intrinsics.checkNotNullParameter(mahoutUtils, "extras");
        return bVar.create(cls);
    }

    public static Iterator loadDefaultServices() {
        // Always yields exactly one AndroidExceptionPreHandler. Any failure is rethrown as
        // ServiceConfigurationError with the original as cause.
        try {
            return Arrays.asList(new kotlinx.coroutines.CoroutineExceptionHandler[]{new kotlinx.coroutines.android.AndroidExceptionPreHandler()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }
}
