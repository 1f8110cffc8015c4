// Small replacement for firebase-config (not served): defaults from setDefaultsAsync, values from the last activated
// fetch, and the source of each value.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {
    public static final int VALUE_SOURCE_STATIC = 0;
    public static final int VALUE_SOURCE_DEFAULT = 1;
    public static final int VALUE_SOURCE_REMOTE = 2;

    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern FALSE = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    private static FirebaseRemoteConfig instance;

    private final Context context;
    private final ConfigFetchHandler fetchHandler = new ConfigFetchHandler();
    private final Map<String, String> defaults = new HashMap<>();
    private ConfigContainer fetched;
    private ConfigContainer active;
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig(FirebaseApp.getInstance().getApplicationContext());
        }
        return instance;
    }

    /** Reads a defaults XML resource: entries of key and value under defaultsMap. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> read = new HashMap<>();
        try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName())) {
                        if (key != null && value != null) {
                            read.put(key, value);
                        }
                        key = null;
                        value = null;
                    }
                    tag = null;
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                }
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        synchronized (this) {
            // Defaults are merged with those from earlier calls, so keys missing from this
            // resource keep their older values; the library's setDefaultsAsync replaces the whole
            // defaults set instead.
            defaults.putAll(read);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        b(this, settings);
        return Tasks.forResult(null);
    }

    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        return fetchHandler.fetch(minimumFetchIntervalInSeconds).onSuccessTask(response -> {
            synchronized (this) {
                fetched = response.getFetchedConfigs();
            }
            return onFetchResponse(response);
        });
    }

    /** Fetches, then makes the fetched values active; true when they replaced the active ones. */
    public Task<Boolean> fetchAndActivate() {
        Task<Void> fetchTask = fetch(settings.getMinimumFetchIntervalInSeconds());
        return fetchTask.continueWith(task -> (Boolean) h(task, Tasks.forResult(i(this, task))));
    }

    /** Makes the last fetched values active; true when they replaced the active ones. */
    public Task<Boolean> activate() {
        return Tasks.forResult((Boolean) i(this, Tasks.forResult(null)));
    }

    public synchronized FirebaseRemoteConfigValue getValue(String key) {
        if (active != null && active.getConfigs().containsKey(key)) {
            return new Value(active.getConfigs().get(key), VALUE_SOURCE_REMOTE);
        }
        if (defaults.containsKey(key)) {
            return new Value(defaults.get(key), VALUE_SOURCE_DEFAULT);
        }
        return new Value("", VALUE_SOURCE_STATIC);
    }

    public String getString(String key) {
        return getValue(key).asString();
    }

    public boolean getBoolean(String key) {
        return getValue(key).asBoolean();
    }

    public long getLong(String key) {
        return getValue(key).asLong();
    }

    /** A fetch needs no more work once its response is stored. */
    public static Task<Void> onFetchResponse(ConfigFetchHandler.FetchResponse response) {
        return Tasks.forResult(null);
    }

    /** Nothing waits on a container once it is stored. */
    public static Task<Void> e(ConfigContainer container) {
        return Tasks.forResult(null);
    }

    /** Makes the fetched values active after a successful fetch task; true when they changed. */
    public static Object i(FirebaseRemoteConfig config, Task<?> fetchTask) {
        if (!fetchTask.isSuccessful()) {
            return Boolean.FALSE;
        }
        synchronized (config) {
            // Identity is the only test here, whereas the library's activate also returns false
            // when the fetched values have the same fetch time as the active ones.
            if (config.fetched == null || config.fetched == config.active) {
                return Boolean.FALSE;
            }
            config.active = config.fetched;
            return Boolean.TRUE;
        }
    }

    /** Result of fetch-then-activate: the activation's result, or false when the fetch failed. */
    public static Object h(Task<?> fetchTask, Task<?> activateTask) {
        if (!fetchTask.isSuccessful() || !activateTask.isSuccessful()) {
            return Boolean.FALSE;
        }
        return activateTask.getResult();
    }

    public static Object b(FirebaseRemoteConfig config, FirebaseRemoteConfigSettings settings) {
        synchronized (config) {
            config.settings = settings;
        }
        return null;
    }

    private static final class Value implements FirebaseRemoteConfigValue {
        private final String value;
        private final int source;

        Value(String value, int source) {
            this.value = value;
            this.source = source;
        }

        @Override
        public long asLong() {
            if (source == VALUE_SOURCE_STATIC) {
                return 0L;
            }
            try {
                return Long.parseLong(value.trim());
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a long.", e);
            }
        }

        @Override
        public double asDouble() {
            if (source == VALUE_SOURCE_STATIC) {
                return 0d;
            }
            try {
                return Double.parseDouble(value.trim());
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a double.", e);
            }
        }

        @Override
        public String asString() {
            return value;
        }

        @Override
        public boolean asBoolean() {
            if (source == VALUE_SOURCE_STATIC) {
                return false;
            }
            String trimmed = value.trim();
            if (TRUE.matcher(trimmed).matches()) {
                return true;
            }
            if (FALSE.matcher(trimmed).matches()) {
                return false;
            }
            throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a boolean.");
        }

        @Override
        public int getSource() {
            return source;
        }
    }
}
