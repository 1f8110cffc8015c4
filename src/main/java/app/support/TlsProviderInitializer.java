/*
 * On the first intercept across all instances, makes sure the Play services OpenSSL security
 * provider is registered. If it has to install it, it moves it to lowest priority and restores the
 * previous default SSLContext and socket factory. Static flags guarded by LOCK make that step run
 * once per process. After that, each instance, once, sets its SslConfig to a TLS context from that
 * provider when the config's effective context is null or the default. intercept always returns
 * null.
 */
package app.support;

import android.content.Context;

import com.google.android.gms.security.ProviderInstaller;

import java.security.Provider;
import java.security.Security;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public final class TlsProviderInitializer extends BaseSslInitializer {
    public static final Object LOCK = new Object();
    public Context appContext;
    public SslConfig config;
    public boolean upgraded;
    public static boolean initialized = false;
    public static boolean providerReady = false;

    public TlsProviderInitializer(Context context, SslConfig sslConfig) {
        this.config = sslConfig;
        this.appContext = context.getApplicationContext();
    }

    @Override
    public final Canceller intercept(TransactionState.PendingState pendingState) {
        Context context = this.appContext;
        try {
            synchronized (LOCK) {
                // initialized is set before the attempt, so a failed install is never retried;
                // providerReady then stays false and the upgrade below is skipped.
                if (!initialized) {
                    initialized = true;
                    // If the provider is already registered, nothing is installed or reordered.
                    if (Security.getProvider("GmsCore_OpenSSL") != null) {
                        providerReady = true;
                    } else {
                        // The defaults are captured before installing so they can be restored
                        // afterwards.
                        SSLContext defaultSSLContext = SSLContext.getDefault();
                        SSLSocketFactory defaultSSLSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
                        ProviderInstaller.installIfNeeded(context);
                        Provider[] providers = Security.getProviders();
                        // Move the installed provider to the lowest priority and keep the previous defaults.
                        Provider provider = Security.getProvider("GmsCore_OpenSSL");
                        Security.removeProvider("GmsCore_OpenSSL");
                        // providers.length, taken after the install, is the last position. For
                        // example, with 6 providers, removing one leaves 5, and inserting at 6
                        // appends it at the end.
                        Security.insertProviderAt(provider, providers.length);
                        SSLContext.setDefault(defaultSSLContext);
                        HttpsURLConnection.setDefaultSSLSocketFactory(defaultSSLSocketFactory);
                        providerReady = true;
                    }
                }
            }
        } catch (Throwable unused) {
        }
        // upgraded is per instance, so each new initializer makes its own single attempt.
        if (providerReady && !this.upgraded) {
            this.upgraded = true;
            try {
                SSLContext tlsContext = SSLContext.getInstance("TLS", "GmsCore_OpenSSL");
                tlsContext.init(null, null, null);
                SslConfig sslConfig = this.config;
                // The effective context is the config's own, or SslDefaults.DEFAULT_CONTEXT when
                // none is set. It is replaced only when that effective value is null or the
                // default, so a custom context is kept.
                if ((sslConfig.sslContext == null ? SslDefaults.DEFAULT_CONTEXT : sslConfig.sslContext) == null || (sslConfig.sslContext == null ? SslDefaults.DEFAULT_CONTEXT : sslConfig.sslContext) == SslDefaults.DEFAULT_CONTEXT) {
                    sslConfig.sslContext = tlsContext;
                }
            } catch (Exception unused2) {
            }
        }
        return null;
    }
}
