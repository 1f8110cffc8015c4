package com.telvazo.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Backend;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

/** The tests' backend stand-in, started for each test with a customer signed in as the app stores a session (none for a null customer). */
public class SignedIn extends ExternalResource {
    public final Backend backend = new Backend();
    public final String customer;
    public String[] session;

    public SignedIn() {
        this("c1001");
    }

    public SignedIn(String customer) {
        this.customer = customer;
    }

    @Override
    protected void before() throws Throwable {
        backend.start();
        if (customer == null) return;
        session = backend.accounts.signIn(customer);
        GoPlay.instance.sharedPrefsUtils.putString("accessToken", session[0]);
        GoPlay.instance.sharedPrefsUtils.putString("refreshToken", session[1]);
    }

    @Override
    protected void after() {
        try {
            backend.close();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The console's settings as the app reads them (the remote-config stand-in's values); each test's Application starts with fresh ones. */
    @SuppressWarnings("unchecked")
    public static Map<String, String> remoteConfig() throws ReflectiveOperationException {
        Field defaults = FirebaseRemoteConfig.class.getDeclaredField("defaults");
        defaults.setAccessible(true);
        return (Map<String, String>) defaults.get(FirebaseRemoteConfig.getInstance());
    }

    /** Runs the main looper until the condition holds, for at most 5 seconds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The texts of the shown text views under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view == null || !view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The first shown text view under the view, itself included, whose text is the text. */
    public static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first view of the type under the view, itself included. */
    @SuppressWarnings("unchecked")
    public static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return (T) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
