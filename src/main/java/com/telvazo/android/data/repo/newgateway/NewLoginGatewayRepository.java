/*
 * Wraps login gateway operations as flows: social login, account linking, login with a gid token,
 * and logout. Four builders wrap their block flow in the catch operator with a handler, so
 * upstream exceptions go to that handler instead of the collector. Logout has no such wrapper, so
 * its failures reach the collector. Each block receives this repository. parseAuthError turns a
 * failed Response's error body into an auth error object.
 */
package com.telvazo.android.data.repo.newgateway;

import app.support.BlockFlow;

import android.content.Context;

import com.google.gson.Gson;
import com.telvazo.android.data.models.auth.common.GoPlayAuthError;
import com.telvazo.android.data.models.newgateway.NewGatewayConnectPayload;
import com.telvazo.android.data.models.newgateway.NewGatewayNormalAccountLinkingPayload;
import com.telvazo.android.data.models.sociallogin.SocialLoginType;
import com.telvazo.android.data.repo.newgateway.api.NewLoginGatewayService;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import javax.inject.Named;

import kotlinx.coroutines.flow.FlowKt__ErrorsKt$catch$$inlined$unsafeFlow$1;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;

@Instrumented
public final class NewLoginGatewayRepository {
    public Retrofit authenticatedRetrofit;
    public NewLoginGatewayService newLoginGatewayService;

    /**
     * The Named qualifier makes the injector supply the Retrofit bound under that name rather than
     * any other Retrofit.
     */
    public NewLoginGatewayRepository(Context appContext, NewLoginGatewayService newLoginGatewayService, @Named("AuthorizedGOID") Retrofit authenticatedRetrofit) {
        this.authenticatedRetrofit = authenticatedRetrofit;
        this.newLoginGatewayService = newLoginGatewayService;
    }

    public final FlowKt__ErrorsKt$catch$$inlined$unsafeFlow$1 loginWithSocialMedia(SocialLoginType loginType, NewGatewayConnectPayload payload) {
        return new FlowKt__ErrorsKt$catch$$inlined$unsafeFlow$1(new BlockFlow(new NewLoginGatewayRepo$loginWithSocialMedia$2(this, loginType, payload, null)), new NewLoginGatewayRepo$loginWithSocialMedia$3(null));
    }

    public final FlowKt__ErrorsKt$catch$$inlined$unsafeFlow$1 doAccountLinking(String accountKitToken, SocialLoginType loginType) {
        return new FlowKt__ErrorsKt$catch$$inlined$unsafeFlow$1(new BlockFlow(new NewLoginGatewayRepo$doAccountLinking$2(accountKitToken, loginType, this, null)), new NewLoginGatewayRepo$doAccountLinking$3(null));
    }

    public final FlowKt__ErrorsKt$catch$$inlined$unsafeFlow$1 loginWithGojek(String gidToken) {
        return new FlowKt__ErrorsKt$catch$$inlined$unsafeFlow$1(new BlockFlow(new NewLoginGatewayRepo$loginWithGojek$2(this, gidToken, null)), new NewLoginGatewayRepo$loginWithGojek$3(null));
    }

    public final FlowKt__ErrorsKt$catch$$inlined$unsafeFlow$1 proceedAccountLinking(NewGatewayNormalAccountLinkingPayload payload, String token, SocialLoginType loginType) {
        return new FlowKt__ErrorsKt$catch$$inlined$unsafeFlow$1(new BlockFlow(new NewLoginGatewayRepo$proceedAccountLinking$2(loginType, token, this, payload, null)), new NewLoginGatewayRepo$proceedAccountLinking$3(null));
    }

    public final BlockFlow logout() {
        return new BlockFlow(new NewLoginGatewayRepo$logout$2(this, null));
    }

    public static final GoPlayAuthError parseAuthError(NewLoginGatewayRepository repository, Response<?> error) {
        try {
            String errorJson = null;
            // Retrofit sets errorBody only for non-2xx responses. The body can be consumed only
            // once, so no other code should read it before or after this point.
            ResponseBody errorBody = error.errorBody();
            if (errorBody != null) {
                errorJson = errorBody.string();
            }
            // When there is no error body, null JSON goes to the parser. A new Gson is built on
            // every call.
            return GsonInstrumentation.fromJson(new Gson(), errorJson, GoPlayAuthError.class);
        } catch (Throwable throwable) {
            // Read failures such as IOException, and parse failures, propagate unchanged rather
            // than wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as IOException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure leaves this cast unchecked, so it never fails and the original throwable
        // escapes. The RuntimeException return type only lets callers write throw, so that Java's
        // flow rules see the path end.
        throw (T) thrown;
    }
}
